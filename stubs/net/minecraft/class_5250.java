// Stand-in for Minecraft, not part of the mod. Siblings keep their own style; nothing is inherited.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal);
        for (class_2561 sibling : siblings) text.append(sibling.getString());
        return text.toString();
    }

    @Override
    public String toAnsi() {
        // Minecraft's text has no such method; each part writes a reset, then bold and color from
        // its own style, before its literal.
        StringBuilder text = new StringBuilder("\033[0").append(style.bold() ? ";1" : "");
        if (style.color() != null) {
            int rgb = style.color().rgb();
            text.append(";38;2;").append(rgb >> 16 & 255).append(';').append(rgb >> 8 & 255).append(';').append(rgb & 255);
        }
        text.append('m').append(literal);
        for (class_2561 sibling : siblings) text.append(sibling.toAnsi());
        return text.toString();
    }
}
