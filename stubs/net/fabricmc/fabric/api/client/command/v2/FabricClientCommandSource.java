// Stand-in for Fabric API, not part of the mod: replies go to the client's chat, errors in red.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5251;

public class FabricClientCommandSource {
    private final class_310 client;

    public FabricClientCommandSource(class_310 client) {
        this.client = client;
    }

    public void sendFeedback(class_2561 message) {
        client.field_1705.chat.add(message);
    }

    public void sendError(class_2561 message) {
        // Drops the message's own styles, unlike Fabric.
        client.field_1705.chat.add(class_2561.method_43470(message.getString())
                .method_10862(class_2583.field_24360.method_27703(class_5251.method_27717(0xFF5555))));
    }
}
