// The stand-in host's own loader, doing what Forge's does: finds the @Mod class and the
// @Mod.EventBusSubscriber classes, constructs the mod, registers each subscriber on the MOD or
// FORGE bus for the client side (the integrated game plays both sides), then fires the
// registrations, common setup, and the client's key mapping and render layer events.
package standin;

import java.util.Arrays;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
	private static Object mod;

	/**
	 * Loads the mod once a process and returns its instance.
	 */
	public static synchronized Object load() {
		if (mod != null)
			return mod;
		IEventBus modBus = new IEventBus();
		FMLJavaModLoadingContext.modEventBus = modBus;
		try (ScanResult scan = new ClassGraph().enableAnnotationInfo().ignoreClassVisibility().scan()) {
			mod = scan.getClassesWithAnnotation(Mod.class.getName()).get(0).loadClass().getConstructor().newInstance();
			for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
				Class<?> subscriber = info.loadClass();
				Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
				if (Arrays.asList(annotation.value()).contains(Dist.CLIENT))
					(annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The mod could not be constructed", e);
		}
		modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
		modBus.post(new RegisterEvent(IForgeRegistry.forKey(Registries.f_279569_)));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent(Minecraft.keyMappings));
		modBus.post(new EntityRenderersEvent.AddLayers(Minecraft.playerRenderers));
		return mod;
	}
}
