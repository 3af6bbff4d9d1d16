import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A <code>Credential</code> is a persistable record holding the data of a master or
 * high security entry.
 */
public class Credential implements Persistable {

    /** The type of the <code>Credential</code>. */
    private String kind;

    /**
     * Built only from the constructor or load. No setters exist.
     */
    private String key;
    private String login;
    private String port;
    private String server;
    private String secret;

    /**
     * Parameter order is kind, key, login, server, port, secret. The fourth argument is the server
     * and the sixth the secret.
     */
    public Credential(String kind, String k, String u, String s, String p, String n) {

        this.kind = kind;

        this.key = k;
        this.login = u;

        this.server = s;
        this.port = p;
        this.secret = n;
    }

    // accessors
    /**
     * Returns the server part of the <code>Credential</code> model data.
     * @return The server.
     */
    public String getServer() { return this.server; }

    /**
     * Returns the name part of the <code>Credential</code> model data.
     * @return The username.
     */
    public String getLogin() { return this.login; }

    /**
     * Returns the key part of the <code>Credential</code> model data.
     * @return The key.
     */
    public String getKey() { return this.key; }

    /**
     * Returns the secret part of the <code>Credential</code> model data.
     * @return The secret.
     */
    public String getSecret() { return this.secret; }

    /**
     * Returns the port part of the <code>Credential</code> model data.
     * @return The port.
     */
    public String getPort() { return this.port; }

    /**
     * Returns the type of the credential.
     * @return Either "masterID" or "highSecurityID" according to the type of the entry.
     */
    public String getKind() { return this.kind; }

    // ====================================
    // Persistence
    public Credential() { }

    /**
     * In this method the model gets re-initialized.
     * @param dis the data input stream.
     */
    public void readState(DataInputStream dis) throws IOException {

        // The order must match save: server, login, kind, key, secret, port.
        this.server = (String)ObjectSerializer.readObject(dis);
        this.login = (String)ObjectSerializer.readObject(dis);

        this.kind = (String)ObjectSerializer.readObject(dis);
        this.key = (String)ObjectSerializer.readObject(dis);
        this.secret = (String)ObjectSerializer.readObject(dis);
        this.port = (String)ObjectSerializer.readObject(dis);
    }

    /**
     * Writes the state of this credential to the stream.
     * @param dos the data output stream.
     */
    public void writeState(DataOutputStream dos) throws IOException {

        ObjectSerializer.writeObject(this.server, dos);
        ObjectSerializer.writeObject(this.login, dos);

        ObjectSerializer.writeObject(this.kind, dos);
        ObjectSerializer.writeObject(this.key, dos);
        ObjectSerializer.writeObject(this.secret, dos);
        ObjectSerializer.writeObject(this.port, dos);
    }
}
