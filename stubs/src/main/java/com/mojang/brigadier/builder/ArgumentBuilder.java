// Stand-in für Brigadier: ArgumentBuilder (zugleich der Knoten im Befehlsbaum).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Command<S> command;
    public Predicate<S> requirement = source -> true;

    protected abstract T getThis();

    /** Passt das Wort auf diesen Knoten? Argumente landen in {@code arguments}. */
    public abstract boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    /**
     * Duplicate names become separate children; Brigadier merges them into one node.
     */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }
}
