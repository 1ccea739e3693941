// Stand-in for the host's class net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/** Loads structure templates from data/ns/structure/path.nbt (gzip NBT, read with adventure-nbt). */
public class StructureTemplateManager {
    private final Map<ResourceLocation, Optional<StructureTemplate>> loaded = new HashMap<>();

    public Optional<StructureTemplate> get(ResourceLocation id) {
        return loaded.computeIfAbsent(id, this::load);
    }

    private Optional<StructureTemplate> load(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return Optional.empty();
            }
            CompoundBinaryTag root = BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP);
            List<BlockState> palette = new ArrayList<>();
            // Only one palette and block positions and states are read; entities and block-entity
            // data in the file are ignored, unlike Minecraft.
            for (var entry : root.getList("palette")) {
                palette.add(readState((CompoundBinaryTag) entry));
            }
            List<StructureTemplate.BlockInfo> blocks = new ArrayList<>();
            for (var entry : root.getList("blocks")) {
                CompoundBinaryTag block = (CompoundBinaryTag) entry;
                ListBinaryTag pos = block.getList("pos");
                blocks.add(new StructureTemplate.BlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)),
                    palette.get(block.getInt("state"))));
            }
            return Optional.of(new StructureTemplate(blocks));
        } catch (IOException e) {
            // A read error escapes as an unchecked exception, where Minecraft logs it and gives an
            // empty template.
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState readState(CompoundBinaryTag tag) {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(tag.getString("Name")));
        if (block == null) {
            // An unknown block name throws here, where Minecraft reads it as air.
            throw new IllegalStateException("Unknown block in structure: " + tag.getString("Name"));
        }
        BlockState state = block.defaultBlockState();
        CompoundBinaryTag properties = tag.getCompound("Properties");
        for (Property<?> property : block.getStateDefinition().getProperties()) {
            String value = properties.getString(property.getName(), "");
            Optional<?> parsed = property.getValue(value);
            if (parsed.isPresent()) {
                state = state.setValue((Property) property, (Comparable) parsed.get());
            }
        }
        return state;
    }
}
