package app.data.ui;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens two SQLCipher databases copied from assets, the primary read-only and the secondary
 * read-write. Paths, names and handles live in static fields shared by all instances.
 */
public class AppDatabases extends SQLiteOpenHelper {

    public static String primaryDirPath;
    public static String secondaryDirPath;
    public static String primaryDbName;
    public static String secondaryDbName;
    public static SQLiteDatabase primaryDatabase=null, secondaryDatabase=null;
    private String passphrase;
    public final Context context;

    // CONSTRUCTOR
    public AppDatabases(Context context, String name, boolean isPrimary) {
        super(context, name, null, 1);
        this.context=context;
        passphrase="CXQiPlZeFHAdZA";
        if (isPrimary){
            primaryDirPath = context.getDatabasePath(name).getParent() + "/";
            primaryDbName=name;
        }
        else{
            secondaryDirPath = context.getDatabasePath(name).getParent() + "/";
            secondaryDbName=name;
        }
    }

    // DECODE BASE-64 STRING AFTER APPENDING A TRAILING "Q"
    private byte[] decodeBase64Padded(String input) {
        // Invalid Base64 is rethrown unchecked, so decryption fails immediately instead of
        // returning bytes.
        try {
            return Base64.decode(input+"Q", Base64.DEFAULT);
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // DECODE BASE-64-ENCODED STRING TO BYTE ARRAY
    private byte[] decodeBase64(String input) {
        try {
            return Base64.decode(input, Base64.DEFAULT);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // CHECK IF PRIMARY DATABASE EXISTS; DON'T CREATE IT
    private boolean primaryDatabaseExists(){
        // Any exception counts as not present, which leads to a fresh copy from assets.
        boolean bExists=false;

        try{
            String strFile=primaryDirPath+primaryDbName;

            File f=new File(strFile);
            if(f.exists()) bExists=true;
        }
        catch (Exception e){
        }

        return bExists;
    }

    // CHECK IF SECONDARY DATABASE EXISTS; DON'T CREATE IT
    private boolean secondaryDatabaseExists(){
        boolean bExists=false;

        try{
            String strFile=secondaryDirPath+secondaryDbName;

            File f=new File(strFile);
            if(f.exists()) bExists=true;
        }
        catch (Exception e){
        }

        return bExists;
    }

    // COPIES PRIMARY DATABASE FROM ASSETS
    private void copyPrimaryDatabaseFromAssets() throws IOException {
        // The asset name equals the database name, and whatever file is at the target path is
        // overwritten.
        InputStream input = context.getAssets().open(primaryDbName);

        // Path to the just created empty db
        String outFileName = primaryDirPath+primaryDbName;

        // Open the empty db as the output stream
        OutputStream output = new FileOutputStream(outFileName);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        // Close the streams
        output.close();
        input.close();
    }

    // COPIES SECONDARY DATABASE FROM ASSETS
    private void copySecondaryDatabaseFromAssets() throws IOException {
        InputStream input = context.getAssets().open(secondaryDbName);

        // Path to the just created empty db
        String outFileName = secondaryDirPath+secondaryDbName;

        // Open the empty db as the output stream
        OutputStream output = new FileOutputStream(outFileName);

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        // Close the streams
        output.close();
        input.close();
    }

    // XOR DATA WITH A REPEATING KEY
    private byte[] xorBytes(byte[] data, byte[] key) {
        // The key repeats: with a 3-byte key, data byte 4 (i = 3) uses key byte 1 because 3 % 3 ==
        // 0. An empty key throws ArithmeticException.
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }

    // CLOSE PRINCIPAL AND SECONDARY DATABASES
    public synchronized void close(){
        // The fields are cleared so that the open methods open the files again.
        if (primaryDatabase!=null){
            primaryDatabase.close();
            primaryDatabase=null;
        }
        if (secondaryDatabase!=null){
            secondaryDatabase.close();
            secondaryDatabase=null;
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // ENSURE PRIMARY DATABASE HAS BEEN COPIED
    public void ensurePrimaryDatabaseCopied(){
        if(!primaryDatabaseExists()){

            // By calling this method an empty database does be
            // created into the default system path of your application
            // so we can later overwrite it with the database
            // from the assets.
            this.getReadableDatabase(this.decryptString(passphrase, "0=IOa"));

            try {
                copyPrimaryDatabaseFromAssets();
            } catch (IOException e) {
                // A failed copy ends in Error, not an exception, so catch (Exception) blocks won't
                // handle it.
                throw new Error("Error copying database!");
            }
        }
    }

    // ENSURE SECONDARY DATABASE HAS BEEN COPIED
    public void ensureSecondaryDatabaseCopied(){
        if(!secondaryDatabaseExists()){

            // By calling this method an empty database does be
            // created into the default system path of your application
            // so we can later overwrite it with the database
            // from the assets.
            this.getReadableDatabase(this.decryptString(passphrase, "0=IOa"));

            try {
                copySecondaryDatabaseFromAssets();
            } catch (IOException e) {
                throw new Error("Error copying database!");
            }
        }
    }

    // DECRYPT A STRING
    public String decryptString(String xorencryptedvalue, String cipher){
        // The XOR key is cipher followed by a decoded suffix. The input gets a fixed tail and then
        // "Q" before decoding, so the stored value holds only a prefix of the encoded text.
        String xorkey=cipher + this.xorDecodeBase64("Dh5WHA==","asduiUWYEjassdlpoa");
        // Both the key bytes and the resulting string use the platform default charset.
        return new String(xorBytes(decodeBase64Padded(xorencryptedvalue+"p4dzsOTg1"), xorkey.getBytes()));
    }

    // DECRYPT AND DECODE BASE64 STRING
    public String xorDecodeBase64(String xorencryptedvalue, String cipher) {
        return new String(xorBytes(decodeBase64(xorencryptedvalue),cipher.getBytes()));
    }

    // DELETES ALL SECONDARY DATABASE TEMPORARY FILES
    public void deleteSecondaryFiles(String[] arrFiles){
        // Names are resolved against the secondary directory. Missing files are skipped, and any
        // failure silently stops the loop.
        int i=0;
        File objFile;

        try{
            // FOR EVERY FILE DELETE IT FOREVER FROM THE DEVICE
            for (i=0;i<arrFiles.length;i++){
                objFile=new File(secondaryDirPath+arrFiles[i]);
                if (objFile.exists()) objFile.delete();
            }
        }
        catch (Exception e){
        }

    }

    // OPEN DATABASE ONLY WHEN IT IS NULL AND WHEN THERE'S READ ACCESS
    public SQLiteDatabase openPrimaryDatabase(){
        String myPath=primaryDirPath+primaryDbName;

        // The database is opened once and cached. If opening fails the error is logged, the field
        // stays null, null is returned, and the next call tries again.
        if (primaryDatabase==null){
            this.ensurePrimaryDatabaseCopied();
            try{
                primaryDatabase=SQLiteDatabase.openDatabase(myPath,
                        this.decryptString(passphrase, "0=IOa"),
                        null, SQLiteDatabase.OPEN_READONLY|SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
            catch (Exception e){
                // error when opening database
                Log.e("AppDatabases", "Error opening " + myPath, e);
            }
        }
        return primaryDatabase;
    }

    // OPEN DATABASE ONLY WHEN IT IS NULL AND WHEN THERE'S WRITE (AND POSSIBLE READ, NO COMPLAINTS) ACCESS
    public SQLiteDatabase openSecondaryDatabase(){
        String myPath=secondaryDirPath+secondaryDbName;

        // Same caching as the primary database, but opened writable.
        if (secondaryDatabase==null){
            this.ensureSecondaryDatabaseCopied();
            try{
                secondaryDatabase=SQLiteDatabase.openDatabase(myPath,
                        this.decryptString(passphrase, "0=IOa"),
                        null, SQLiteDatabase.OPEN_READWRITE|SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            }
            catch (Exception e){
                // error when opening database
                Log.e("AppDatabases", "Error opening " + myPath, e);
            }
        }
        return secondaryDatabase;
    }

}
