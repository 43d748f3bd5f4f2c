/*
 * Declares a class with no members alongside the entity models here.
 */
package net.dalvelio.morecreeps.client.model;

public class RocketGiraffeModel {
}
