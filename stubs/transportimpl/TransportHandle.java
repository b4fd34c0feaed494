// Stands in for datatransport's TransportImpl (a transport bound to a context, an encoding and a backend).
package transportimpl;

import encoding.Encoding;
import transport.TransportBackend;
import transport.TransportContext;

public final class TransportHandle {
    public final TransportContext context;
    public final Encoding encoding;
    public final TransportBackend backend;

    public TransportHandle(TransportContext context, Encoding encoding, TransportBackend backend) {
        this.context = context;
        this.encoding = encoding;
        this.backend = backend;
    }
}
