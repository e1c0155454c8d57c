/* Plain stand-in for the mobile-ads SDK's client connection: it keeps the configuration it is sent. */
package adclient;

import android.os.RemoteException;

public class AdsClient {
    public RequestConfigurationParcel configuration;

    public void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException {
        this.configuration = parcel;
    }
}
