/*
 * Copies the chosen asset into the cache, opens it read-only, builds a PdfRenderer, and gives
 * PdfPagerAdapter the page count with this activity as both context and PageCallback. pdfRenderer,
 * currentPage and fileDescriptor are shared with the adapter and released together in onDestroy.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brivinia.soft.vn.smartdealer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.pvi.person.pdf.PageCallback;
import app.pvi.person.pdf.PdfPagerAdapter;

/**
 * Shows a PVI terms document from the app's assets page by page: "TYPE" 1 (the default) is
 * PVI_TNCN.pdf, any other value PVI_TCVP.pdf. PdfPagerAdapter renders the pages through
 * pdfRenderer and keeps the open page in currentPage.
 */
public class PDFViewActivity extends AppCompatActivity implements PageCallback {
    public PdfRenderer pdfRenderer;
    public PdfRenderer.Page currentPage;
    public ParcelFileDescriptor fileDescriptor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        // getIntExtra falls back to 1, so a missing TYPE opens PVI_TNCN.pdf; TYPE 2 or any other
        // value opens PVI_TCVP.pdf.
        String fileName = intent.getIntExtra("TYPE", 1) == 1 ? "PVI_TNCN.pdf" : "PVI_TCVP.pdf";
        try {
            // PdfRenderer needs a seekable file, so the asset is copied to the cache first.
            File file = new File(getCacheDir(), fileName);
            // Try-with-resources closes both streams even if the copy fails, and each open
            // overwrites the cached copy.
            try (InputStream in = getAssets().open(fileName); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; only the n bytes actually
                // read are written.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            PDFViewPager pager = findViewById(R.id.pdfViewPager);
            pager.setAdapter(new PdfPagerAdapter(this, this, pdfRenderer.getPageCount()));
        } catch (Exception e) {
            // A missing asset, an IO error or an unreadable PDF closes the screen without a
            // message; the fields set so far are released in onDestroy.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The open page is closed before the renderer, because PdfRenderer refuses to close
            // while a page is still open; the descriptor goes last since the renderer reads
            // through it.
            if (currentPage != null) currentPage.close();
            if (pdfRenderer != null) pdfRenderer.close();
            if (fileDescriptor != null) fileDescriptor.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
