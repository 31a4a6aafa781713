/*
 * Turns Firebase data messages into a custom-layout notification and an EventBus event.
 * onMessageReceived hands each message to handleRemoteMessage, which parses the JSON under the
 * "notification" key into a NotificationPayload. It then calls showNotification and finally posts
 * the payload wrapped in NotificationHolder. Errors while parsing or displaying are printed and
 * swallowed, so the EventBus post still happens with whatever fields were filled. showNotification
 * downloads the optional icon and banner images itself and blocks until they load.
 */
package ir.telsano.tamashakhoneh.service.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.calendar.CalendarTool
import ir.telsano.tamashakhoneh.model.NotificationPayload
import ir.telsano.tamashakhoneh.notification.NotificationHolder
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.utils.DimensionUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

class MyFirebaseMessagingService : FirebaseMessagingService()
{
	private val TAG = "MYFIREBASE"

	private fun handleRemoteMessage(remoteMessage: RemoteMessage)
	{
		val data = remoteMessage.data
		// A message with no data entries produces neither a notification nor an event.
		if (data.size <= 0) return
		val notification = NotificationPayload()
		if (remoteMessage.data.containsKey("notification")) {
			try {
				val calendarTool = CalendarTool()
				calendarTool.setDate(Calendar.getInstance()[Calendar.YEAR], Calendar.getInstance()[Calendar.MONTH] + 1, Calendar.getInstance()[Calendar.DAY_OF_MONTH])
				calendarTool.getReadableIranianDate()
				// getString throws if title or body is missing, leaving the payload partly filled.
				// A message without the "notification" key keeps an empty payload, which then
				// fails at the title check in showNotification.
				val json = JSONObject(remoteMessage.data["notification"])
				notification.title = json.getString("title")
				notification.body = json.getString("body")
				if (json.has("icon")) {
					notification.icon = json.getString("icon")
				}
				if (json.has("image")) {
					val image = json.getString("image")
					notification.image = image
				}
				notification.seen = false
				if (json.has("link")) {
					val link = json.getString("link")
					notification.link = link
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}

		}
		try {
			showNotification(notification)
		} catch (e: Exception) {
			e.printStackTrace()
		}

		EventBus.getDefault().post(NotificationHolder(notification))

	}

	private fun showNotification(notification: NotificationPayload)
	{
		val intent = Intent(this, MainActivity::class.java)
		// If MainActivity is already on top, it receives these extras through onNewIntent instead
		// of starting a new instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		intent.putExtra("title", notification.title)
		val s = notification.body
		intent.putExtra("body", s)
		intent.putExtra("url", notification.link)

		val flag = PendingIntent.FLAG_UPDATE_CURRENT
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras hold the
		// latest message's title, body and url.
		val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)

		val imageUrl = notification.icon
		// A null title or body throws here; handleRemoteMessage catches it, so no notification
		// appears.
		val title = notification.title!!
		val body = notification.body!!
		val remoteViews = RemoteViews(packageName, R.layout.custom_notification_small)
		val remoteViews1 = RemoteViews(packageName, R.layout.custom_notification)

		if (!imageUrl.isNullOrEmpty()) {
			val connection = URL(imageUrl).openConnection()
			val bitmap = try {
				// decodeStream returns null for data it cannot decode, which leaves the small
				// view's image empty.
				connection.getInputStream().use { BitmapFactory.decodeStream(it) }
			} finally {
				(connection as? HttpURLConnection)?.disconnect()
			}
			remoteViews.setImageViewBitmap(R.id.image_app, bitmap)

		}

		remoteViews.setTextViewText(R.id.title, title)
		remoteViews.setTextViewText(R.id.text, body)
		val image2 = notification.image

		if (!image2.isNullOrEmpty()) {
			val imgURL = URL(image2)
			val requestCreator = Picasso.get().load(image2)
			// The height keeps a 165:352 ratio to the screen width, multiplying before dividing so
			// integer math keeps the value; a 1080-pixel width gives 1080*165/352 = 506.
			requestCreator.resize(DimensionUtils.getScreenWidth(applicationContext), DimensionUtils.getScreenWidth(applicationContext) * 165 / 352)
			// get() loads synchronously and blocks until the resized bitmap is ready.
			remoteViews1.setImageViewBitmap(R.id.image_app2, requestCreator.get())
		}
		remoteViews1.setTextViewText(R.id.title2, title)
		remoteViews1.setTextViewText(R.id.text2, body)

		val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
		// The builder and the channel created below must use this same id.
		val CHANNEL_ID = "1"// The id of the channel.

		val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
		notificationBuilder.setCustomContentView(remoteViews)
		notificationBuilder.setCustomBigContentView(remoteViews1)
		notificationBuilder.setSound(defaultSoundUri)
		notificationBuilder.setAutoCancel(true)
		notificationBuilder.setContentIntent(pendingIntent)

		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Channels exist from Android O on; re-creating a channel with an existing id leaves it
		// unchanged, so this can run for every message.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationChannel = NotificationChannel(CHANNEL_ID, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
			notificationManager.createNotificationChannel(notificationChannel)

		}

		// The fixed id 0 makes each new notification replace the previous one.
		notificationManager.notify(0, notificationBuilder.build())

	}

	override fun onMessageReceived(remoteMessage: RemoteMessage)
	{
		handleRemoteMessage(remoteMessage)
	}

	override fun onNewToken(token: String)
	{
		Log.d(TAG, "Refreshed token: $token")

	}

}
