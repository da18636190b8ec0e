/*
 * Registers every item of the immersive_seatbelt namespace through one DeferredRegister. Each
 * field holds a RegistryObject whose get() works only once REGISTRY has been attached to the mod
 * event bus and item registration has run. The item constructors are passed as references, so the
 * items are built at registration time and not when this class loads. ImmersiveSeatbeltModTabs
 * reads these fields inside its tab lambdas to fill the creative tabs.
 */
package net.mcreator.immersiveseatbelt.init;

import net.mcreator.immersiveseatbelt.item.ChildParentalRemoteItem;
import net.mcreator.immersiveseatbelt.item.EmergencyReleaseBoltItem;
import net.mcreator.immersiveseatbelt.item.FiveHarnessQuickReleasePinItem;
import net.mcreator.immersiveseatbelt.item.ParentControlItem;
import net.mcreator.immersiveseatbelt.item.ParentalBellItem;
import net.mcreator.immersiveseatbelt.item.ParentalLockItem;
import net.mcreator.immersiveseatbelt.item.ParentalRemoteItem;
import net.mcreator.immersiveseatbelt.item.PlayerSeatbeltInspectorItem;
import net.mcreator.immersiveseatbelt.item.RequestEnvelopeItem;
import net.mcreator.immersiveseatbelt.item.SeatbeltCutterItem;
import net.mcreator.immersiveseatbelt.item.ThreeHarnessQuickReleasePinItem;
import net.mcreator.immersiveseatbelt.item.VehicleSeatbeltInspectorItem;
import net.mcreator.immersiveseatbelt.item.WrenchItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmersiveSeatbeltModItems {
    /**
     * The namespace string is the same one the renderers and tabs use. Each id becomes
     * immersive_seatbelt:<name>, for example immersive_seatbelt:wrench.
     */
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "immersive_seatbelt");
    /**
     * Changing a name string changes the item's id, so stacks saved under the old id no longer
     * resolve to this item.
     */
    public static final RegistryObject<Item> PARENTAL_LOCK = REGISTRY.register("parental_lock", ParentalLockItem::new);
    public static final RegistryObject<Item> WRENCH = REGISTRY.register("wrench", WrenchItem::new);
    public static final RegistryObject<Item> PLAYER_SEATBELT_INSPECTOR = REGISTRY.register("player_seatbelt_inspector", PlayerSeatbeltInspectorItem::new);
    public static final RegistryObject<Item> VEHICLE_SEATBELT_INSPECTOR = REGISTRY.register("vehicle_seatbelt_inspector", VehicleSeatbeltInspectorItem::new);
    public static final RegistryObject<Item> PARENTAL_REMOTE = REGISTRY.register("parental_remote", ParentalRemoteItem::new);
    public static final RegistryObject<Item> PARENTAL_BELL = REGISTRY.register("parental_bell", ParentalBellItem::new);
    public static final RegistryObject<Item> SEATBELT_CUTTER = REGISTRY.register("seatbelt_cutter", SeatbeltCutterItem::new);
    public static final RegistryObject<Item> FIVE_HARNESS_QUICK_RELEASE_PIN = REGISTRY.register("five_harness_quick_release_pin", FiveHarnessQuickReleasePinItem::new);
    public static final RegistryObject<Item> THREE_HARNESS_QUICK_RELEASE_PIN = REGISTRY.register("three_harness_quick_release_pin", ThreeHarnessQuickReleasePinItem::new);
    public static final RegistryObject<Item> EMERGENCY_RELEASE_BOLT = REGISTRY.register("emergency_release_bolt", EmergencyReleaseBoltItem::new);
    /**
     * Every entry down to here is added to the seat belt items tab, in the order that tab's lambda
     * lists them.
     */
    public static final RegistryObject<Item> CHILD_PARENTAL_REMOTE = REGISTRY.register("child_parental_remote", ChildParentalRemoteItem::new);

    // Parental control items
    public static final RegistryObject<Item> PARENT_CONTROL = REGISTRY.register("parent_control", ParentControlItem::new);
    /**
     * This item and PARENT_CONTROL appear only in the parental controls tab. A new item shows in
     * no tab until one of the tab lambdas adds it.
     */
    public static final RegistryObject<Item> REQUEST_ENVELOPE = REGISTRY.register("request_envelope", RequestEnvelopeItem::new);
}
