// Stand-in for Mojang's DataFixerUpper: the data fixer type that a block entity type may name (the mod passes none).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
