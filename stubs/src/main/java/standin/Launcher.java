// The stand-in host's start: loads the mod the way Forge would, starts the integrated game, and
// prints what the mod registered.
package standin;

import java.util.stream.Collectors;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class Launcher {
	public static void main(String[] args) {
		Game game = new Game();
		System.out.println("Mod: " + ModLoader.load().getClass().getName());
		System.out.println("Items (" + ForgeRegistries.ITEMS.getEntries().size() + "):");
		ForgeRegistries.ITEMS.getEntries().keySet().forEach(id -> System.out.println("  " + id));
		System.out.println("Creative tabs:");
		IForgeRegistry.forKey(Registries.f_279569_).getEntries().forEach((id, tab) -> {
			String after = tab.tabsBefore().isEmpty() ? "" : " (after " + tab.tabsBefore().stream().map(Object::toString).collect(Collectors.joining(", ")) + ")";
			System.out.println("  " + id + after + ": " + tab.displayItems().stream().map(item -> String.valueOf(ForgeRegistries.ITEMS.getKey(item))).collect(Collectors.joining(", ")));
		});
		System.out.println("Key mappings:");
		for (KeyMapping key : Minecraft.keyMappings)
			System.out.println("  " + key.getName() + " = " + (char) key.getKey() + " (" + key.getCategory() + ")");
		System.out.println("Network messages:");
		for (SimpleChannel channel : NetworkRegistry.channels)
			channel.messages().forEach((type, index) -> System.out.println("  " + index + " " + type.getName()));
		System.out.println("Commands:");
		game.server.dispatcher.getRoot().getChildren().forEach(node -> System.out.println("  /" + node.getName()));
	}
}
