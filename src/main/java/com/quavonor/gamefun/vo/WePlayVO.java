package com.quavonor.gamefun.vo;

/**
 * One entry of the "we play" grid on the home screen.
 */
public class WePlayVO {

	private String name;
	private String game;
	private String time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
