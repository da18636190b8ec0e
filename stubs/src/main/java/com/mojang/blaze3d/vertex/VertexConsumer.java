// Stand-in for Mojang's VertexConsumer (the stand-in draws nothing).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
