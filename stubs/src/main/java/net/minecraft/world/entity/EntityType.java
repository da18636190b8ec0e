// Stand-in for Minecraft's EntityType: a description id and a box size.
package net.minecraft.world.entity;

/**
 * Not generic and built directly, unlike the game's builder-made EntityType<T>.
 */
public class EntityType {
	public static final EntityType PLAYER = new EntityType("entity.minecraft.player", 0.6F, 1.8F);
	public static final EntityType BOAT = new EntityType("entity.minecraft.boat", 1.375F, 0.5625F);
	public static final EntityType VILLAGER = new EntityType("entity.minecraft.villager", 0.6F, 1.95F);
	public static final EntityType ITEM = new EntityType("entity.minecraft.item", 0.25F, 0.25F);

	private final String descriptionId;
	final float width;
	final float height;

	public EntityType(String descriptionId, float width, float height) {
		this.descriptionId = descriptionId;
		this.width = width;
		this.height = height;
	}

	public String m_20675_() {
		return descriptionId;
	}
}
