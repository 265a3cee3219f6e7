package com.obrovan.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * The image captcha of the register form: a random code drawn on a bitmap with noise lines.
 */
public class CaptchaHelper {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final CaptchaHelper INSTANCE = new CaptchaHelper();
    private final Random random = new Random();
    private String code;

    public static CaptchaHelper getInstance() {
        return INSTANCE;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            canvas.drawText(String.valueOf(code.charAt(i)), 20 + i * 45, 55 + random.nextInt(15), paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(200), random.nextInt(80), random.nextInt(200), random.nextInt(80), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
