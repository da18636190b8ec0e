package net.mcreator.immersiveseatbelt.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the mod's creative tabs. Nothing here exists until REGISTRY is attached to the mod event
 * bus.
 */
public class ImmersiveSeatbeltModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "immersive_seatbelt");
	/**
	 * The id becomes immersive_seatbelt:berts_seat_belt_items, so renaming it changes the tab's
	 * id. The items are fetched inside lambdas, so get() runs only when the tab is built, after items
	 * are registered. The order of the calls below is the display order.
	 */
	public static final RegistryObject<CreativeModeTab> BERTS_SEAT_BELT_ITEMS = REGISTRY.register("berts_seat_belt_items", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.immersive_seatbelt.berts_seat_belt_items")).m_257737_(() -> new ItemStack(ImmersiveSeatbeltModItems.PARENTAL_LOCK.get())).m_257501_((parameters, tabData) -> {
		tabData.m_246326_(ImmersiveSeatbeltModItems.PARENTAL_LOCK.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.WRENCH.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.PLAYER_SEATBELT_INSPECTOR.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.VEHICLE_SEATBELT_INSPECTOR.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.PARENTAL_REMOTE.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.PARENTAL_BELL.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.SEATBELT_CUTTER.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.FIVE_HARNESS_QUICK_RELEASE_PIN.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.THREE_HARNESS_QUICK_RELEASE_PIN.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.EMERGENCY_RELEASE_BOLT.get());
		tabData.m_246326_(ImmersiveSeatbeltModItems.CHILD_PARENTAL_REMOTE.get());
	}).withSearchBar().m_257652_());

	// Parental control tab, placed after the seat belt items tab
	public static final RegistryObject<CreativeModeTab> IMMERSIVE_PARENTAL_CONTROLS = REGISTRY.register("immersive_parental_controls", () -> CreativeModeTab.builder()
			.m_257941_(Component.m_237115_("item_group.immersive_seatbelt.immersive_parental_controls"))
			.m_257737_(() -> new ItemStack(Items.f_42524_))
			.m_257501_((parameters, tabData) -> {
				tabData.m_246326_(ImmersiveSeatbeltModItems.PARENT_CONTROL.get());
				tabData.m_246326_(ImmersiveSeatbeltModItems.REQUEST_ENVELOPE.get());
			})
			.withTabsBefore(BERTS_SEAT_BELT_ITEMS.getId())
			.m_257652_());
}
