package net.mcreator.immersiveseatbelt.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

/**
 * Parental-control settings, keyed by the child's UUID. Plain HashMaps held only in memory, like
 * MessageLogProcedure's log, so they are lost when the server stops.
 */
public class ParentalControlDataProcedure {
	public static final Map<UUID, List<UUID>> allowedControllers = new HashMap<>();
	public static final Map<UUID, ItemStack> playerBannedItems = new HashMap<>();
	/**
	 * "teleport" or "float"; a child with no entry has water mode off.
	 */
	public static final Map<UUID, String> waterMode = new HashMap<>();
	public static final Map<UUID, Set<String>> activeRestrictions = new HashMap<>();

	public static boolean has(UUID child, String restriction) {
		Set<String> restrictions = activeRestrictions.get(child);
		return restrictions != null && restrictions.contains(restriction);
	}
}
