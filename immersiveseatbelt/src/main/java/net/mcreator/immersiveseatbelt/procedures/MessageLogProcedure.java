/*
 * Keeps an in-memory log of the most recent 40 messages for each monitored player, held in a
 * static map keyed by UUID.
 */
package net.mcreator.immersiveseatbelt.procedures;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MessageLogProcedure {

	private static final int MAX_LOG_SIZE = 40;

	private static final Map<UUID, Deque<String>> messageLogs = new HashMap<>();

	public static void log(UUID monitoredPlayer, String speakerName, String message) {
		Deque<String> log = messageLogs.computeIfAbsent(monitoredPlayer, k -> new ArrayDeque<>());

		log.addLast("\"" + speakerName + "\" " + message);

		// Each entry is the quoted speaker name followed by the message. Adding a 41st entry drops
		// the oldest one.
		if (log.size() > MAX_LOG_SIZE) {
			log.removeFirst();
		}
	}

	public static List<String> getLog(UUID player) {
		Deque<String> log = messageLogs.get(player);
		if (log == null) return Collections.emptyList();
		// Returns a copy of the stored deque, and an unknown UUID gives an empty list.
		return new ArrayList<>(log);
	}

	public static void clear(UUID player) {
		messageLogs.remove(player);
	}

}
