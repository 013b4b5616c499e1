package com.mintegral.msdk.video.bridge;

// Loaded by name via reflection in PluginBridge
public class u523bu69d2u5531u9567u8a74 implements WebBridge {
}
