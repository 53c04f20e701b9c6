package com.app.wkinput.ime;

public class KeyItem {
	/**
	 * 应显示的字符，或者内容为功能描述<br>
	 * 
	 */
	public String text;
	/**
	 * 按键标识，如"del"、"ok"、"space"等功能键<br>
	 * 其他按键按下时直接输出该值
	 */
	public String tag;

	/**
	 * 当前按键在当前页的唯一的标识，从 0 开始<br>
	 * 那么从左到右，从上到下依次递增
	 * 
	 */
	public int index;
	/**
	 * 当该类按键的文字显示不合适，可以配置一个图标显示<br>
	 * 
	 */
	public String icon;
	/**
	 * 字体大小
	 */
	public int textSize;

}
