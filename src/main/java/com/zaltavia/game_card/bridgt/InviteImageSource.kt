package com.zaltavia.game_card.bridgt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.net.URL

/**
 * The share picture: the background image (a plain white card when it cannot be fetched), the QR code of the link
 * at its foot and the invite text above the code.
 */
class InviteImageSource(private val imageUrl: String, private val link: String, private val inviteText: String) : ObservableOnSubscribe<Bitmap> {

    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        val background = try {
            URL(imageUrl).openConnection().apply { connectTimeout = 3000; readTimeout = 3000 }.getInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        val bitmap = background?.copy(Bitmap.Config.ARGB_8888, true) ?: Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val size = bitmap.width / 3
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size)
        val qr = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) for (y in 0 until size) qr.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val canvas = Canvas(bitmap)
        val left = (bitmap.width - size) / 2f
        val top = bitmap.height - size - bitmap.height / 16f
        canvas.drawBitmap(qr, left, top, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = size / 8f; textAlign = Paint.Align.CENTER }
        canvas.drawText(inviteText, bitmap.width / 2f, top - paint.textSize, paint)
        emitter.onNext(bitmap)
        emitter.onComplete()
    }
}
