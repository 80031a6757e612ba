package com.quavonor.gamefun.vo;

/**
 * A game that was played, kept by FinalDb in the "mygame" database.
 */
public class MyGameVO {

	// the key that FinalDb gives each row
	private int id;
	private String name;
	private String pic;
	private String url;
	private String gameid;
	private int channelid;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}
}
