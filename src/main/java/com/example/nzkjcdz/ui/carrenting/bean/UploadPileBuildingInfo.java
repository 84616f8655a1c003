/*
 * Request fields for a charging-pile building application, built on BaseInfo; every value is a
 * string, counts included, apart from the list of parking-environment picture strings.
 */
package com.example.nzkjcdz.ui.carrenting.bean;

import com.example.nzkjcdz.base.BaseInfo;

import java.util.ArrayList;

public class UploadPileBuildingInfo extends BaseInfo{
    public String token;
    //电桩类型
    public String pileType;
    //单位名称
    public String name;
    //车位大约数量
    public String parkingSpace;
    //电动车使用量
    public String powerCarNumber;
    //车位环境照片
    public ArrayList<String> parkingEnvironmentPicture;
    //车位地址
    public String parkingAddress;
    //联系电话
    public String telephone;
}
