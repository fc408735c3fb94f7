// Stand-in for the support library's ExifInterface, which is not served: Picasso's file loader
// loads it. It is the platform's ExifInterface under the old name.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
