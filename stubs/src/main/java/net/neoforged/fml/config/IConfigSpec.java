// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.config;

import java.io.IOException;
import java.nio.file.Path;

public interface IConfigSpec {
    void load(Path file) throws IOException;
}
