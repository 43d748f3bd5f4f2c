// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Path;

/** The shape of a config file: reads its values from the file, writing the file if needed. */
public interface IConfigSpec {
    void load(Path file) throws IOException;
}
