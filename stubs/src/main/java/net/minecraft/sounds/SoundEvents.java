// Stand-in for Minecraft's SoundEvents: the two the mod plays, named after their fields.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11699_ = new SoundEvent(new ResourceLocation("minecraft", "f_11699_"));
	public static final SoundEvent f_12088_ = new SoundEvent(new ResourceLocation("minecraft", "f_12088_"));
}
