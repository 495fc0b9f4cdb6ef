// Stand-in for Mojang Blaze3D's RenderPipeline: a named GPU pipeline.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String location) {
}
