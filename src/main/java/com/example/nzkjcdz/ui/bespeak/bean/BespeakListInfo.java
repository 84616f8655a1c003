package com.example.nzkjcdz.ui.bespeak.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable, but BespeakInformationDto is not, so serializing a non-empty list fails.
 */
public class BespeakListInfo implements Serializable {

    public List<BespeakInformationDto> bespeakInformationDto;

    public void setBespeakInformationDto(List<BespeakInformationDto> bespeakInformationDto) {
        this.bespeakInformationDto = bespeakInformationDto;
    }

    public List<BespeakInformationDto> getBespeakInformationDto() {
        return bespeakInformationDto;
    }
}
