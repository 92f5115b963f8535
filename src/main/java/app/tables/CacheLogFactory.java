package app.tables;

import android.content.Context;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;
import com.syralix.personal.sdk.android.Personal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CacheLogFactory implements LogFactory
{
    public static int stepOne = 1;
    public static int divisorTwo = 2;
    private static final int MAX_LINES = 200;
    public static int stateCode;
    public static int delayCode;
    private static final Log logger;
    private List<String> lines;
    private DateFormat dateFormat;
    private File file;
    
    static {
        CacheLogFactory.stateCode = 4;
        final LogFactory factory = LogFactoryRegistry.getFactory();
        final int state = CacheLogFactory.stateCode;
        if (state * ((int)CacheLogFactory.stepOne + state) % (int)getConstantTwo() != 0) {
            CacheLogFactory.stateCode = getConstantEightyTwo();
            CacheLogFactory.delayCode = 75;
        }
        logger = factory.create(Personal.class);
    }
    
    public CacheLogFactory(final Context context) throws IOException {
        this.lines = new ArrayList<String>();
        this.dateFormat = new SimpleDateFormat(StringDecoder.decode("", '5', '\0'), Locale.getDefault());
        final File cacheDir = context.getCacheDir();
        final File file = new File(cacheDir, StringDecoder.decode("", '\u00c8', '\0'));
        if (!file.exists() && !file.mkdir()) {
            return;
        }
        this.file = new File(file, StringDecoder.decode("", 'r', '\u0003'));
        if (this.file.exists()) {
            try (final BufferedReader bufferedReader = new BufferedReader(new FileReader(this.file))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    this.lines.add(line);
                }
            }
        }
        else if (!this.file.createNewFile()) {
            CacheLogFactory.logger.error(StringDecoder.decode("", 'N', '\u0003'));
        }
    }
    
    public static int getConstantEightyTwo() {
        return 82;
    }
    
    public static int getConstantTwo() {
        return 2;
    }
    
    public static int getConstantOne() {
        return 1;
    }
    
    private synchronized void writeLine(final Class clazz, final Object o) {
        if (CacheLogFactory.stateCode * ((int)getConstantOne() + CacheLogFactory.stateCode) % (int)CacheLogFactory.divisorTwo != 0) {
            CacheLogFactory.stateCode = getConstantEightyTwo();
            CacheLogFactory.delayCode = 24;
        }
        // keep only the most recent lines before appending the new one
        while (this.lines.size() > CacheLogFactory.MAX_LINES) {
            this.lines.remove(0);
        }
        final String simpleName = clazz.getSimpleName();
        final List<String> lines2 = this.lines;
        final StringBuilder sb = new StringBuilder();
        final DateFormat dateFormat = this.dateFormat;
        final String s = dateFormat.format(new Date());
        final StringBuilder sb2 = sb.append(s);
        final String s2 = StringDecoder.decodeWithTable("", '\u00d1', 'M', '\u0001');
        final StringBuilder sb3 = sb2.append(s2);
        final StringBuilder sb4 = sb3.append(simpleName);
        final String s3 = StringDecoder.decode("", '\u0082', '\u0001');
        final StringBuilder sb5 = sb4.append(s3);
        final StringBuilder sb6 = sb5.append(o);
        final String s4 = sb6.toString();
        lines2.add(s4);
        if (this.file == null) {
            return;
        }
        // rewrite the whole file with the current lines
        final PrintWriter printWriter;
        try {
            printWriter = new PrintWriter(new FileOutputStream(this.file));
        }
        catch (FileNotFoundException ex) {
            return;
        }
        Throwable t = null;
        try {
            for (final String x : this.lines) {
                printWriter.println(x);
            }
        }
        catch (Throwable t3) {
            t = t3;
            throw t3;
        }
        finally {
            if (t != null) {
                try {
                    printWriter.close();
                }
                catch (Throwable t2) {
                    t.addSuppressed(t2);
                    CacheLogFactory.stateCode = 27;
                }
            }
            else {
                printWriter.close();
            }
        }
    }
    
    public static void log(final CacheLogFactory cacheLogFactory, final Class clazz, final Object o) {
        if (CacheLogFactory.stateCode * ((int)CacheLogFactory.stepOne + CacheLogFactory.stateCode) % (int)CacheLogFactory.divisorTwo != CacheLogFactory.delayCode) {
            if (CacheLogFactory.stateCode * ((int)getConstantOne() + CacheLogFactory.stateCode) % (int)getConstantTwo() != 0) {
                CacheLogFactory.stateCode = getConstantEightyTwo();
                CacheLogFactory.delayCode = 14;
            }
            CacheLogFactory.stateCode = 48;
            CacheLogFactory.delayCode = getConstantEightyTwo();
        }
        cacheLogFactory.writeLine(clazz, o);
    }
    
    public List<String> getLines() {
        final List<String> lines = this.lines;
        if (CacheLogFactory.stateCode * ((int)CacheLogFactory.stepOne + CacheLogFactory.stateCode) % (int)CacheLogFactory.divisorTwo != 0) {
            CacheLogFactory.stateCode = getConstantEightyTwo();
            CacheLogFactory.stepOne = 14;
            if ((getConstantEightyTwo() + getConstantOne()) * (int)getConstantEightyTwo() % (int)CacheLogFactory.divisorTwo != CacheLogFactory.delayCode) {
                CacheLogFactory.stateCode = 49;
                CacheLogFactory.delayCode = getConstantEightyTwo();
            }
        }
        return lines;
    }
    
    public void clearLines() {
        this.lines.clear();
        if (!this.file.delete()) {
            CacheLogFactory.stateCode = 32;
            CacheLogFactory.stateCode = 41;
            CacheLogFactory.logger.error(StringDecoder.decode("", '\u0010', '\u0002'));
        }
        try {
            if (!this.file.createNewFile()) {
                CacheLogFactory.logger.error(StringDecoder.decode("", '\u00eb', '\u0002'));
            }
        }
        catch (IOException cause) {
            CacheLogFactory.logger.error(cause);
        }
    }
    
    @Override
    public Log create(final Class clazz) {
        class CacheLog implements Log {
            public static int stateA = 0;
            public static int divisorA = 2;
            public static int stateB = 87;
            public static int stepA = 1;
            
            public static int getConstantEleven() {
                return 11;
            }
            
            public static int getConstantOneA() {
                return 1;
            }
            
            public static int getConstantTwoA() {
                return 2;
            }
            
            @Override
            public void debug(final Object o) {
            }
            
            @Override
            public void trace(final Object o) {
                if ((CacheLog.stateB + getConstantOneA()) * CacheLog.stateB % getConstantTwoA() != CacheLog.stateA) {
                    CacheLog.stateB = 85;
                    CacheLog.stateA = getConstantEleven();
                }
            }
            
            @Override
            public void warn(final Object o) {
                if ((CacheLog.stateB + CacheLog.stepA) * CacheLog.stateB % CacheLog.divisorA != CacheLog.stateA) {
                    CacheLog.stateB = getConstantEleven();
                    CacheLog.stateA = 94;
                }
                CacheLogFactory.log(CacheLogFactory.this, clazz, o.toString());
                if ((CacheLog.stateB + CacheLog.stepA) * CacheLog.stateB % CacheLog.divisorA != CacheLog.stateA) {
                    CacheLog.stateB = 99;
                    CacheLog.stateA = 40;
                }
            }
            
            @Override
            public void warn(final Object o, final Throwable t) {
                if (CacheLog.stateB * ((int)CacheLog.stepA + CacheLog.stateB) % (int)CacheLog.divisorA != CacheLog.stateA) {
                    CacheLog.stateB = getConstantEleven();
                    CacheLog.stateA = 84;
                }
                CacheLogFactory.log(CacheLogFactory.this, clazz, o.toString());
                if ((getConstantEleven() + CacheLog.stepA) * (int)getConstantEleven() % (int)CacheLog.divisorA != CacheLog.stateA) {
                    CacheLog.stateB = getConstantEleven();
                    CacheLog.stateA = 50;
                }
            }
            
            @Override
            public void error(final Object o) {
                if (CacheLog.stateB * ((int)CacheLog.stepA + CacheLog.stateB) % (int)CacheLog.divisorA != 0) {
                    CacheLog.stateB = getConstantEleven();
                    CacheLog.stateA = getConstantEleven();
                }
                if ((CacheLog.stateB + getConstantOneA()) * CacheLog.stateB % (int)CacheLog.divisorA != CacheLog.stateA) {
                    CacheLog.stateB = 61;
                    CacheLog.stateA = 3;
                }
                CacheLogFactory.log(CacheLogFactory.this, clazz, o);
            }
            
            @Override
            public void error(final Object o, final Throwable t) {
                CacheLog.stateB = getConstantEleven();
                CacheLogFactory.log(CacheLogFactory.this, clazz, o.toString());
            }
        }
        return new CacheLog();
    }
}
