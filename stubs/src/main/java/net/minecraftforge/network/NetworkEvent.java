// Stand-in for Forge's NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final ServerPlayer sender;

		public Context(ServerPlayer sender) {
			this.sender = sender;
		}

		/**
		 * The stand-in's main thread is the caller's, so the work runs at once.
		 */
		public void enqueueWork(Runnable work) {
			work.run();
		}

		/**
		 * The stand-in hands every message to its handler at once, so there is nothing to mark.
		 */
		public void setPacketHandled(boolean handled) {
		}

		public ServerPlayer getSender() {
			return sender;
		}
	}
}
