package unnamed;

import java.util.Vector;

/**
 * Stand-in for the ad network client's listener, which these machines cannot reach: what
 * AdRequest hands its ads to.
 */
public interface AdListener
{
	/** ads holds the ad's Image at index 0 and its click URL at index 1. */
	void adsReceived(Vector ads);
	void adsReceivedError(int errorCode);
}
