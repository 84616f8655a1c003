/*
 * Gson target for the favourites response. failReason is the result code and collectList holds the
 * entries. Each entry carries a category and collectType, plus station, gun and pile records.
 */
package com.example.nzkjcdz.ui.collect.bean;

import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.util.List;

public class CollectionInfo {
    public int failReason;
    public List<ChargeCollect> collectList;

    public class ChargeCollect{
        public String category;
        public String collectType;
        public SiteInfo station;
        public GunsReturn gun;
        public PileReturn pile;
        public class GunsReturn{

        }
        public class PileReturn{
            public Long id;
            public Long stationId;
            public String pointNum;
            public String name;
        }
    }




}
