/*
 * Shared string keys for the showroom: a generic detail and more pair, a more key and a detail key
 * for each of the PC, ED, MSE and UK groups, and one key for switching car wheels.
 */
package com.mirator.inkanet.showroom;

public class Constant {

	public static final String SHOW_ROOM_DETAIL = "detail";
	public static final String SHOW_ROOM_MORE = "more";
	public static final String SHOW_ROOM_PC_MORE = "show_room_pc_more";
	public static final String SHOW_ROOM_ED_MORE = "show_room_ed_more";
	public static final String SHOW_ROOM_MSE_MORE = "show_room_mse_more";
	public static final String SHOW_ROOM_UK_DESIGN_MORE = "show_room_uk_design_more";

	public static final String DETAIL_PC = "detail_pc";
	public static final String DETAIL_ED = "detail_ed";
	public static final String DETAIL_MSE = "detail_mse";
	public static final String DETAIL_UK = "detail_uk";

	public static final String SWITCH_CAR_WHEEL = "switch_car_wheel";

}
