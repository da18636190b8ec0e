/*
 * Names the parental restrictions. Each constant's value equals its name, and these strings are
 * what activeRestrictions stores and what menu buttons send as the command's value word.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.List;

/**
 * A new restriction needs a constant and an entry in ALL, or no menu offers it.
 * ParentalControlDataProcedure.has only tests set membership, so nothing here validates a string.
 */
public class ParentalRestrictionProcedure {
	public static final String TRADE_LOCK = "TRADE_LOCK";
	public static final String BUILD = "BUILD";
	public static final String SLEEP_LOCK = "SLEEP_LOCK";
	public static final String ENDER_CHEST_LOCK = "ENDER_CHEST_LOCK";
	public static final String COMMAND_BLOCK_LOCK = "COMMAND_BLOCK_LOCK";
	public static final String XP_LOCK = "XP_LOCK";
	public static final String DROP_ITEM_LOCK = "DROP_ITEM_LOCK";
	public static final String OFFHAND = "OFFHAND";
	public static final String BOATS = "BOATS";
	public static final String PVP = "PVP";
	public static final String ANTI_LAVA = "ANTI_LAVA";
	public static final String SUFFOCATION = "SUFFOCATION";
	public static final String ANTI_TRAMPLE = "ANTI_TRAMPLE";
	public static final String CHAT_MUTE = "CHAT_MUTE";
	public static final String CHAT_FILTER = "CHAT_FILTER";
	public static final String NETHER_LOCK = "NETHER_LOCK";
	public static final String FREEZE = "FREEZE";
	public static final String NO_FLY = "NO_FLY";
	public static final String BEDTIME = "BEDTIME";
	public static final String TETHER = "TETHER";
	/**
	 * lift in ParentalControlMenuProcedure treats only this one specially: lifting it also strips
	 * the binding curse from an online child's armor.
	 */
	public static final String ARMOR_LOCK = "ARMOR_LOCK";
	public static final String AUTO_EAT = "AUTO_EAT";
	public static final String MSG_LOCK = "MSG_LOCK";
	public static final String MSG_PARENT_ONLY = "MSG_PARENT_ONLY";

	/**
	 * Every restriction, in the order the menus list them.
	 */
	public static final List<String> ALL = List.of(TRADE_LOCK, BUILD, SLEEP_LOCK, ENDER_CHEST_LOCK, COMMAND_BLOCK_LOCK, XP_LOCK, DROP_ITEM_LOCK,
			OFFHAND, BOATS, PVP, ANTI_LAVA, SUFFOCATION, ANTI_TRAMPLE, CHAT_MUTE, CHAT_FILTER, NETHER_LOCK, FREEZE, NO_FLY, BEDTIME, TETHER,
			ARMOR_LOCK, AUTO_EAT, MSG_LOCK, MSG_PARENT_ONLY);
}
