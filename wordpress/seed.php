<?php
// Installs WordPress for www.fornoesempio.example and seeds it, once: posts in category 1, each
// with a featured image drawn here, and one post in another category. Run by setup as www-data.
$_SERVER['HTTP_HOST'] = 'www.fornoesempio.example';
define('WP_INSTALLING', true);
require '/usr/share/wordpress/wp-load.php';
require_once ABSPATH . 'wp-admin/includes/upgrade.php';

if (is_blog_installed()) {
    exit;
}
// Nothing leaves this machine.
add_filter('pre_http_request', function () {
    return new WP_Error('offline', 'offline');
});
wp_install('Forno Esempio', 'admin', 'admin@fornoesempio.example', true, '', wp_generate_password());
wp_delete_post(1, true);
wp_delete_post(2, true);

global $wp_rewrite;
$wp_rewrite->set_permalink_structure('/%postname%/');
$wp_rewrite->flush_rules(false);

$posts = array(
    array('Pizza Margherita', '<p>Pomodoro, <strong>mozzarella</strong> e basilico.</p>', '2026-11-02 10:00:00', array(200, 40, 40)),
    array('Nuova apertura a Torino', '<p>Il nuovo forno apre sabato.</p>', '2026-11-20 18:30:00', array(40, 130, 60)),
    array('Impasto ai grani antichi', '<p>Lievitazione di 48 ore.</p>', '2026-12-05 09:15:00', array(230, 160, 30)),
);
foreach ($posts as $i => $p) {
    $id = wp_insert_post(array('post_title' => $p[0], 'post_content' => $p[1], 'post_date' => $p[2],
        'post_status' => 'publish', 'post_category' => array(1)));
    $img = imagecreatetruecolor(854, 480);
    imagefill($img, 0, 0, imagecolorallocate($img, $p[3][0], $p[3][1], $p[3][2]));
    ob_start();
    imagepng($img);
    $file = wp_upload_bits('pizza' . $i . '.png', null, ob_get_clean());
    $media = wp_insert_attachment(array('post_title' => $p[0], 'post_mime_type' => 'image/png',
        'post_status' => 'inherit'), $file['file'], $id);
    set_post_thumbnail($id, $media);
}

$altro = wp_insert_term('Altro', 'category');
wp_insert_post(array('post_title' => 'Orari delle feste', 'post_content' => '<p>Chiuso a Natale.</p>',
    'post_status' => 'publish', 'post_category' => array($altro['term_id'])));
