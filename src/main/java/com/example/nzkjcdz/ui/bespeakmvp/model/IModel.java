/*
 * Method-less marker interface shared as the common type of model interfaces.
 */
package com.example.nzkjcdz.ui.bespeakmvp.model;

public interface IModel {

    //统一使用,作为是model层的接口使用的接口
}
