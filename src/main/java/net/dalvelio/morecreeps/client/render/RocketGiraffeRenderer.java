package net.dalvelio.morecreeps.client.render;

/**
 * Declares no members and extends no renderer type.
 */
public class RocketGiraffeRenderer {
}
