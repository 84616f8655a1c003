package com.example.nzkjcdz.ui.site.bean;

/**
 * 城市选择历史 (greenDAO entity, table LOCAL_AREAS_INFO); the id grows with each pick.
 */
public class LocalAreasInfo {
    private Long id;
    private String name;

    /**
     * CityPickerActivity passes a null id on each pick, so the database assigns the next one.
     */
    public LocalAreasInfo(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public LocalAreasInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
