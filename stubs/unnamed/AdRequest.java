package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network client, which these machines cannot reach. load() hands the
 * listener a blank placeholder ad, width by five eighths of height, whose click URL is the
 * MIDlet's Ad-Url setting; with no key, or no size yet, it reports error 1 instead.
 */
public final class AdRequest
{
	private MIDlet midlet;
	private String key;
	private int width,height;
	private AdListener listener;

	public AdRequest(MIDlet midlet,String key,int width,int height,AdListener listener,String zone,String test)
	{
		this.midlet=midlet;this.key=key;this.width=width;this.height=height;this.listener=listener;
	}

	public final void load()
	{
		if(key==null||key.length()==0||width<=0||height<=0)
		{
			listener.adsReceivedError(1);
			return;
		}
		Vector ad=new Vector();
		ad.addElement(Image.createImage(width,height*5/8));
		ad.addElement(midlet.getAppProperty("Ad-Url"));
		listener.adsReceived(ad);
	}
}
