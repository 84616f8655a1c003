/*
 * Wraps the complete list of date groups, each one a BespeakInformationDto, exposed as a public
 * field and also through a getter and setter.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with its date groups and their records.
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
