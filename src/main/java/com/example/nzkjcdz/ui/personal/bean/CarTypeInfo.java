/*
 * Holds a car model list reply: failReason is the status code, and brandTypeDtos lists the models,
 * each with its id, name and brand id as Strings.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

public class CarTypeInfo {
    /**
     * failReason : 0
     * brandTypeDtos : [{"carType":"文持客","id":"27","carBrandId":"2"}]
     */

    public int failReason;
    /**
     * carType : 文持客
     * id : 27
     * carBrandId : 2
     */

    public ArrayList<BrandTypeDtos> brandTypeDtos;

    public class BrandTypeDtos {
        public String carType;
        public String id;
        public String carBrandId;
    }
}
