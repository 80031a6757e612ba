package com.quavonor.gamefun.vo;

import java.io.Serializable;

/**
 * One game of the list. It travels in Intents and Bundles and is kept by FinalDb, which keys the
 * rows by id.
 */
public class GameLsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	// the key that FinalDb gives each row
	private int id;
	private String name;
	private String number;
	private String type;
	private String pic;
	private String url;
	private String icon;
	private String gameid;
	private String desc;
	private int channelid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}
}
