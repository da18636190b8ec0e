// Stand-in for Mojang's PoseStack (the stand-in draws nothing).
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
