/*
 * Holds one configured analytics event: the type, name and template value that reach reportEvent
 * after expansion, plus model and modelVer, which shown code reads only when copying or printing.
 */
package com.lanvelor.fn.dtmd.sdk;

public class EvsItem {
	//类型
	String type;
	//名称
	String name;
	//值
	String value;
	//模块
	String model;
	//模块版本
	String modelVer;
	
	/**
	 * Copies each field from item, so both objects hold the same strings.
	 */
	EvsItem(EvsItem item) {
		this.type = item.type;
		this.name = item.name;
		this.value = item.value;
		this.model = item.model;
		this.modelVer = item.modelVer;
	}
	
	EvsItem(String type, String name, String value, String model, String modelVer) {
		this.type = type;
		this.name = name;
		this.value = value;
		this.model = model;
		this.modelVer = modelVer;
	}
	
	@Override
	public String toString() {
		return "EvsItem{" +
				"mType='" + type + '\'' +
				", mName='" + name + '\'' +
				", mValue='" + value + '\'' +
				", mModel='" + model + '\'' +
				", mModelver='" + modelVer + '\'' +
				'}';
	}
}
