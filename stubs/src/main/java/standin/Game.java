// The stand-in host's own game: one process playing an integrated server and its client, and the
// host actions that raise the events the mod listens for, the way the game does.
package standin;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Game {
	public final MinecraftServer server;
	public final Minecraft client;

	public Game() {
		ModLoader.load();
		server = new MinecraftServer();
		client = new Minecraft(server);
	}

	/**
	 * A player joins: a server player in the overworld and its copy on the client. The first to
	 * join is the client's local player.
	 */
	public ServerPlayer join(String name) {
		GameProfile profile = new GameProfile(UUID.randomUUID(), name);
		ServerPlayer player = new ServerPlayer(server.overworld, profile);
		server.overworld.entities.add(player);
		server.m_6846_().players.add(player);
		AbstractClientPlayer copy = new AbstractClientPlayer(client.f_91073_, profile);
		client.f_91073_.entities.add(copy);
		if (client.f_91074_ == null)
			client.f_91074_ = copy;
		return player;
	}

	public AbstractClientPlayer clientCopy(Player player) {
		return (AbstractClientPlayer) client.f_91073_.m_46003_(player.m_20148_());
	}

	public <E extends Entity> E spawn(E entity, double x, double y, double z) {
		entity.setPos(x, y, z);
		entity.m_9236_().entities.add(entity);
		return entity;
	}

	/**
	 * Right-click on an entity with the main hand: the interact event, then, unless cancelled, the
	 * held item's interaction with a living target.
	 */
	public InteractionResult interact(Player player, Entity target) {
		PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		ItemStack stack = player.m_21205_();
		return target instanceof LivingEntity living ? stack.m_41720_().m_6880_(stack, player, living, InteractionHand.MAIN_HAND) : InteractionResult.PASS;
	}

	/**
	 * Right-click in the air: the event, then, unless cancelled, the held item's use.
	 */
	public void use(Player player, InteractionHand hand) {
		if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)))
			player.m_21120_(hand).m_41720_().m_7203_(player.m_9236_(), player, hand);
	}

	/**
	 * A swing at an entity; true when it went through and hurt.
	 */
	public boolean attack(Player player, Entity target) {
		if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target)))
			return false;
		return target instanceof LivingEntity living && living.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player), 1.0F);
	}

	/**
	 * One game tick: the server's time and players (START and END), then the client tick.
	 */
	public void tick() {
		for (ServerLevel level : List.of(server.overworld, server.nether)) {
			level.gameTime++;
			level.dayTime++;
		}
		for (ServerPlayer player : List.copyOf(server.m_6846_().players)) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			player.f_19797_++;
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/**
	 * A public chat line; unless cancelled every player gets it.
	 */
	public boolean chat(ServerPlayer player, String text) {
		if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text)))
			return false;
		Component line = Component.m_237113_("<" + player.m_36316_().getName() + "> " + text);
		server.m_6846_().players.forEach(p -> p.m_213846_(line));
		return true;
	}

	public boolean command(ServerPlayer player, String command) {
		return server.runCommand(player, command);
	}

	/**
	 * Clicks the newest chat button with this label that the player got: its command runs as the
	 * player. False when no such button is there.
	 */
	public boolean click(ServerPlayer player, String label) {
		for (int i = player.messages.size() - 1; i >= 0; i--) {
			ClickEvent click = findButton(player.messages.get(i), label);
			if (click != null)
				return command(player, click.getValue());
		}
		return false;
	}

	private static ClickEvent findButton(Component component, String label) {
		if (component.getContents().trim().equals(label) && component.getStyle().getClickEvent() != null)
			return component.getStyle().getClickEvent();
		for (Component sibling : component.getSiblings()) {
			ClickEvent click = findButton(sibling, label);
			if (click != null)
				return click;
		}
		return null;
	}

	public void press(KeyMapping key) {
		key.press();
	}

	/**
	 * Draws a player as the client sees it; returns the textures its layers asked for.
	 */
	public List<ResourceLocation> draw(AbstractClientPlayer player) {
		return Minecraft.playerRenderers.get("default").render(player).stream().map(RenderType::texture).toList();
	}
}
