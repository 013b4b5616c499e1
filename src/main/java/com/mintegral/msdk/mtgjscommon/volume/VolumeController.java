/*
 * Reports music-stream volume changes as percentages. register attaches a receiver for the
 * platform's volume-change broadcast, and on each broadcast the receiver recomputes the percentage
 * and passes it to the current listener. Because the listener is read at broadcast time,
 * setListener may be called before or after register. unregister detaches the receiver and drops
 * the listener.
 */
package com.mintegral.msdk.mtgjscommon.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public final class VolumeController {
	private static final class VolumeReceiver extends BroadcastReceiver {

		/**
		 * Held weakly so a registered receiver does not keep the controller alive; once the
		 * controller is collected, broadcasts are ignored.
		 */
		private WeakReference<VolumeController> ctl;

		public VolumeReceiver( final VolumeController volCtl )
		{
			ctl = new WeakReference<VolumeController>( volCtl );
		}

		@Override
		public final void onReceive( final Context context, final Intent intent )
		{
			if (!"android.media.VOLUME_CHANGED_ACTION".equals( intent.getAction() ))
			{
				return;
			}

			// only the music stream (3) is tracked
			if (intent.getIntExtra( "android.media.EXTRA_VOLUME_STREAM_TYPE", -1 ) != 3)
			{
				return;
			}

			final VolumeController volCtl = ctl.get();
			if (volCtl == null)
			{
				return;
			}

			final VolumeListener listener = volCtl.getListener();
			if (listener == null)
			{
				return;
			}

			final double percent = volCtl.getVolumePercent();
			if (percent < 0.0)
			{
				return;
			}

			listener.onVolumeChanged( percent );
		}
	}
	
	private AudioManager audioManager;
	private VolumeListener listener;
	private VolumeReceiver receiver;
	private boolean registered = false;
	
	private Context context;

	/**
	 * Shared by all instances and overwritten by every getVolumePercent call, so it reflects
	 * whichever controller read last.
	 */
	public static double lastVolumePercent = -1.0;
    
	public VolumeController( final Context context ) {
		this.context = context;
		audioManager = (AudioManager) context.getApplicationContext().getSystemService( "audio" );
	}
	
	public final void setListener( final VolumeListener listener )
	{
		this.listener = listener;
	}

	public final void unregister()
	{
		// Avoids unregistering a receiver that was never registered, which the platform rejects
		// with an exception.
		if (!registered)
		{
			return;
		}

		if (context == null)
		{
			return;
		}

		try
		{
			context.unregisterReceiver( receiver );
			// The listener is cleared along with the receiver, so after a later register,
			// setListener must be called again to get callbacks.
			listener = null;
			registered = false;
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public final double getVolumePercent()
	{
		final int max = audioManager != null ? audioManager.getStreamMaxVolume( 3 ) : -1;
		final int vol = audioManager != null ? audioManager.getStreamVolume( 3 ) : -1;
		// Worked example: a maximum of 15 and a volume of 6 give 6 * 100.0 / 15 = 40.0.
		lastVolumePercent = vol * 100.0 / max;
		return lastVolumePercent;
	}
	
	public final VolumeListener getListener()
	{
		return listener;
	}

	public final void register()
	{
		if (context == null)
		{
			return;
		}

		receiver = new VolumeReceiver( this );
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction( "android.media.VOLUME_CHANGED_ACTION" );
		context.registerReceiver( receiver, intentFilter );
		registered = true;
	}

	public interface VolumeListener
    {
        /**
         * Called with the new music stream volume in percent.
         */
        public void onVolumeChanged( double percent );
    }
}
