/*
 * Base for model objects that serialize their own fields to JSON through Gson reflection.
 */
package com.example.nzkjcdz.base;

import com.google.gson.Gson;

public abstract class BaseInfo{


	public BaseInfo(){

	}


	public String toJson(){
		return new Gson().toJson(this);
	}
}
