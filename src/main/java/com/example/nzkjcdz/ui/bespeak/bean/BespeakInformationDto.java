/*
 * One date group: date is the header text and appointmentChargeFormDto holds that date's records.
 * The adapter reads both as public fields, and it dereferences the list, so the list must not be
 * null; an empty list gives one blank row.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.io.Serializable;
import java.util.List;

public class BespeakInformationDto implements Serializable {

    public List<AppointmentChargeFormDto> appointmentChargeFormDto;
    public String date;

    public void setAppointmentChargeFormDto(List<AppointmentChargeFormDto> appointmentChargeFormDto) {
        this.appointmentChargeFormDto = appointmentChargeFormDto;
    }

    public List<AppointmentChargeFormDto> getAppointmentChargeFormDto() {
        return appointmentChargeFormDto;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
