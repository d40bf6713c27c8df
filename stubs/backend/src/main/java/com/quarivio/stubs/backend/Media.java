package com.quarivio.stubs.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/** Tiny valid media files made in code: one second of silence (WAV, MP3, MP4) and plain-colour images. */
final class Media {
    private static final int RATE = 8000;

    private Media() {}

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            default: return null;
        }
    }

    static byte[] make(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "mp3": return mp3();
            case "wav": return wav();
            case "mp4": return mp4();
            case "png": case "jpg": case "jpeg": return image(name, ext.equals("png") ? "png" : "jpg", 0.5f, 0.8f);
            default: return null;
        }
    }

    /** 16-bit mono PCM at 8 kHz, all zero. */
    private static byte[] wav() {
        int data = RATE * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + data).put(ascii("WAVE"));
        b.put(ascii("fmt ")).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put(ascii("data")).putInt(data);
        return b.array();
    }

    /** MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz mono; zero side info decodes as silence. */
    private static byte[] mp3() {
        int frame = 417, frames = 39;
        byte[] out = new byte[frame * frames];
        for (int i = 0; i < frames; i++) {
            out[i * frame] = (byte) 0xFF;
            out[i * frame + 1] = (byte) 0xFB;
            out[i * frame + 2] = (byte) 0x90;
            out[i * frame + 3] = (byte) 0xC4;
        }
        return out;
    }

    /** An MP4 with one track of raw 16-bit PCM ('sowt'), one second of silence. */
    private static byte[] mp4() {
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isommp41"));
        byte[] moov = moov(0);
        moov = moov(ftyp.length + moov.length + 8);
        byte[] mdat = box("mdat", new byte[RATE * 2]);
        return cat(ftyp, moov, mdat);
    }

    private static byte[] moov(int dataOffset) {
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 1000, 0x10000), shorts(0x100, 0), new byte[8], matrix,
                new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, 1000), new byte[8], shorts(0, 0, 0x100, 0), matrix, ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, RATE, RATE), shorts(0x55C4, 0));
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("soun"), new byte[12], ascii("SoundHandler\0"));
        byte[] sowt = box("sowt", new byte[6], shorts(1, 0, 0), ints(0), shorts(1, 16, 0, 0), ints(RATE << 16));
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), sowt),
                box("stts", ints(0, 1, RATE, 1)),
                box("stsc", ints(0, 1, 1, RATE, 1)),
                box("stsz", ints(0, 2, RATE)),
                box("stco", ints(0, 1, dataOffset)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    /** A quote theme's background in a hue of its own: dark, or light for a theme with dark text. */
    static byte[] theme(String name, boolean light) {
        return image(name, "jpg", light ? 0.15f : 0.6f, light ? 0.95f : 0.3f);
    }

    private static byte[] image(String name, String format, float saturation, float brightness) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65535f, saturation, brightness);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] shorts(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 2);
        for (int v : values) b.putShort((short) v);
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
