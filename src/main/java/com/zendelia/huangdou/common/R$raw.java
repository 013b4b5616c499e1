/*
 * Holds a fixed table of int identifiers for the app's raw resources, one public static final
 * field per resource name, so other code can pass a named constant instead of a bare number to
 * Android APIs that take a raw resource ID, such as Resources.openRawResource. The class has no
 * behaviour beyond its single static initializer, and only a read of coin_ad makes that
 * initializer run. All 490 values run without gap or repeat from 0x7f0f0000 to 0x7f0f01e9, in the
 * same order as the field names sort character by character. After class initialization, no field
 * changes.
 */
package com.zendelia.huangdou.common;

/**
 * Being final, with a private constructor at the bottom, the class can be neither subclassed nor
 * instantiated, so it serves purely as a holder for static constants. The dollar sign is an
 * ordinary character of this top-level class's name, so other source files refer to it as R$raw.
 */
public final class R$raw {
    /**
     * coin_ad is a blank final: it has no initializer here and gets its value, 0x7f0f0000
     * (2131689472), only in the static block below. Under the Java rules for constant variables,
     * that makes it the one field here that is not a compile-time constant. Callers read it from
     * this class at run time, and the first such read triggers class initialization. It also
     * cannot serve as a case label in a switch, where a constant expression is required. Every
     * other field is resolved into the calling code when that code is compiled.
     */
    public static final int coin_ad;

    /**
     * The decimal value 2131689473 equals the hex in the trailing comment, 0x7f0f0001, one above
     * coin_ad. Every following field adds exactly one, so a field's value is 2131689472 plus its
     * position, counting coin_ad as position 0. For example, joda_asia_tokyo is at position 299,
     * and 2131689472 + 299 = 2131689771, shown as 0x7f0f012b. Code should use the field name
     * rather than the literal, because this table is the only thing that ties a name to its
     * number.
     */
    public static final int joda_africa_abidjan = 2131689473; // 0x7f0f0001
    public static final int joda_africa_accra = 2131689474; // 0x7f0f0002
    public static final int joda_africa_addis_ababa = 2131689475; // 0x7f0f0003
    public static final int joda_africa_algiers = 2131689476; // 0x7f0f0004
    public static final int joda_africa_asmara = 2131689477; // 0x7f0f0005
    /**
     * Names that differ in a single letter, like joda_africa_asmara and joda_africa_asmera, are
     * separate fields with separate consecutive values (0x7f0f0005 and 0x7f0f0006). Nothing in
     * this class links two entries, so each one is an independent identifier.
     */
    public static final int joda_africa_asmera = 2131689478; // 0x7f0f0006
    public static final int joda_africa_bamako = 2131689479; // 0x7f0f0007
    public static final int joda_africa_bangui = 2131689480; // 0x7f0f0008
    public static final int joda_africa_banjul = 2131689481; // 0x7f0f0009
    public static final int joda_africa_bissau = 2131689482; // 0x7f0f000a
    public static final int joda_africa_blantyre = 2131689483; // 0x7f0f000b
    public static final int joda_africa_brazzaville = 2131689484; // 0x7f0f000c
    public static final int joda_africa_bujumbura = 2131689485; // 0x7f0f000d
    public static final int joda_africa_cairo = 2131689486; // 0x7f0f000e
    public static final int joda_africa_casablanca = 2131689487; // 0x7f0f000f
    public static final int joda_africa_ceuta = 2131689488; // 0x7f0f0010
    public static final int joda_africa_conakry = 2131689489; // 0x7f0f0011
    public static final int joda_africa_dakar = 2131689490; // 0x7f0f0012
    public static final int joda_africa_dar_es_salaam = 2131689491; // 0x7f0f0013
    public static final int joda_africa_djibouti = 2131689492; // 0x7f0f0014
    public static final int joda_africa_douala = 2131689493; // 0x7f0f0015
    public static final int joda_africa_el_aaiun = 2131689494; // 0x7f0f0016
    public static final int joda_africa_freetown = 2131689495; // 0x7f0f0017
    public static final int joda_africa_gaborone = 2131689496; // 0x7f0f0018
    public static final int joda_africa_harare = 2131689497; // 0x7f0f0019
    public static final int joda_africa_johannesburg = 2131689498; // 0x7f0f001a
    public static final int joda_africa_juba = 2131689499; // 0x7f0f001b
    public static final int joda_africa_kampala = 2131689500; // 0x7f0f001c
    public static final int joda_africa_khartoum = 2131689501; // 0x7f0f001d
    public static final int joda_africa_kigali = 2131689502; // 0x7f0f001e
    public static final int joda_africa_kinshasa = 2131689503; // 0x7f0f001f
    public static final int joda_africa_lagos = 2131689504; // 0x7f0f0020
    public static final int joda_africa_libreville = 2131689505; // 0x7f0f0021
    public static final int joda_africa_lome = 2131689506; // 0x7f0f0022
    public static final int joda_africa_luanda = 2131689507; // 0x7f0f0023
    public static final int joda_africa_lubumbashi = 2131689508; // 0x7f0f0024
    public static final int joda_africa_lusaka = 2131689509; // 0x7f0f0025
    public static final int joda_africa_malabo = 2131689510; // 0x7f0f0026
    public static final int joda_africa_maputo = 2131689511; // 0x7f0f0027
    public static final int joda_africa_maseru = 2131689512; // 0x7f0f0028
    public static final int joda_africa_mbabane = 2131689513; // 0x7f0f0029
    public static final int joda_africa_mogadishu = 2131689514; // 0x7f0f002a
    public static final int joda_africa_monrovia = 2131689515; // 0x7f0f002b
    public static final int joda_africa_nairobi = 2131689516; // 0x7f0f002c
    public static final int joda_africa_ndjamena = 2131689517; // 0x7f0f002d
    public static final int joda_africa_niamey = 2131689518; // 0x7f0f002e
    public static final int joda_africa_nouakchott = 2131689519; // 0x7f0f002f
    public static final int joda_africa_ouagadougou = 2131689520; // 0x7f0f0030
    public static final int joda_africa_porto_novo = 2131689521; // 0x7f0f0031
    public static final int joda_africa_sao_tome = 2131689522; // 0x7f0f0032
    public static final int joda_africa_timbuktu = 2131689523; // 0x7f0f0033
    public static final int joda_africa_tripoli = 2131689524; // 0x7f0f0034
    public static final int joda_africa_tunis = 2131689525; // 0x7f0f0035
    public static final int joda_africa_windhoek = 2131689526; // 0x7f0f0036
    /**
     * The joda_america_ run starts here at 0x7f0f0037 (2131689527), directly after
     * joda_africa_windhoek at 0x7f0f0036. Values follow the sort of the whole name, and 'africa'
     * sorts before 'america', which is why the region word groups entries into runs.
     */
    public static final int joda_america_adak = 2131689527; // 0x7f0f0037
    public static final int joda_america_anchorage = 2131689528; // 0x7f0f0038
    public static final int joda_america_anguilla = 2131689529; // 0x7f0f0039
    public static final int joda_america_antigua = 2131689530; // 0x7f0f003a
    public static final int joda_america_araguaina = 2131689531; // 0x7f0f003b
    /**
     * A name with an extra part, such as joda_america_argentina_buenos_aires, is still a flat
     * field and not a nested structure. The extra part only decides where the name falls in the
     * sort, placing these thirteen entries (0x7f0f003c to 0x7f0f0048) between
     * joda_america_araguaina and joda_america_aruba, since 'ara' < 'arg' < 'aru'.
     */
    public static final int joda_america_argentina_buenos_aires = 2131689532; // 0x7f0f003c
    public static final int joda_america_argentina_catamarca = 2131689533; // 0x7f0f003d
    public static final int joda_america_argentina_comodrivadavia = 2131689534; // 0x7f0f003e
    public static final int joda_america_argentina_cordoba = 2131689535; // 0x7f0f003f
    public static final int joda_america_argentina_jujuy = 2131689536; // 0x7f0f0040
    public static final int joda_america_argentina_la_rioja = 2131689537; // 0x7f0f0041
    public static final int joda_america_argentina_mendoza = 2131689538; // 0x7f0f0042
    public static final int joda_america_argentina_rio_gallegos = 2131689539; // 0x7f0f0043
    public static final int joda_america_argentina_salta = 2131689540; // 0x7f0f0044
    public static final int joda_america_argentina_san_juan = 2131689541; // 0x7f0f0045
    public static final int joda_america_argentina_san_luis = 2131689542; // 0x7f0f0046
    public static final int joda_america_argentina_tucuman = 2131689543; // 0x7f0f0047
    public static final int joda_america_argentina_ushuaia = 2131689544; // 0x7f0f0048
    public static final int joda_america_aruba = 2131689545; // 0x7f0f0049
    public static final int joda_america_asuncion = 2131689546; // 0x7f0f004a
    public static final int joda_america_atikokan = 2131689547; // 0x7f0f004b
    public static final int joda_america_bahia = 2131689548; // 0x7f0f004c
    /**
     * joda_america_bahia_banderas follows joda_america_bahia because a name that is a prefix of
     * another sorts first. The same rule puts joda_america_dawson (0x7f0f0063) directly before
     * joda_america_dawson_creek (0x7f0f0064).
     */
    public static final int joda_america_bahia_banderas = 2131689549; // 0x7f0f004d
    public static final int joda_america_barbados = 2131689550; // 0x7f0f004e
    public static final int joda_america_belem = 2131689551; // 0x7f0f004f
    public static final int joda_america_belize = 2131689552; // 0x7f0f0050
    public static final int joda_america_blanc_sablon = 2131689553; // 0x7f0f0051
    public static final int joda_america_boa_vista = 2131689554; // 0x7f0f0052
    public static final int joda_america_bogota = 2131689555; // 0x7f0f0053
    public static final int joda_america_boise = 2131689556; // 0x7f0f0054
    public static final int joda_america_cambridge_bay = 2131689557; // 0x7f0f0055
    public static final int joda_america_campo_grande = 2131689558; // 0x7f0f0056
    public static final int joda_america_cancun = 2131689559; // 0x7f0f0057
    public static final int joda_america_caracas = 2131689560; // 0x7f0f0058
    public static final int joda_america_cayenne = 2131689561; // 0x7f0f0059
    public static final int joda_america_cayman = 2131689562; // 0x7f0f005a
    public static final int joda_america_chicago = 2131689563; // 0x7f0f005b
    public static final int joda_america_chihuahua = 2131689564; // 0x7f0f005c
    public static final int joda_america_coral_harbour = 2131689565; // 0x7f0f005d
    public static final int joda_america_costa_rica = 2131689566; // 0x7f0f005e
    public static final int joda_america_creston = 2131689567; // 0x7f0f005f
    public static final int joda_america_cuiaba = 2131689568; // 0x7f0f0060
    public static final int joda_america_curacao = 2131689569; // 0x7f0f0061
    public static final int joda_america_danmarkshavn = 2131689570; // 0x7f0f0062
    public static final int joda_america_dawson = 2131689571; // 0x7f0f0063
    public static final int joda_america_dawson_creek = 2131689572; // 0x7f0f0064
    public static final int joda_america_denver = 2131689573; // 0x7f0f0065
    public static final int joda_america_detroit = 2131689574; // 0x7f0f0066
    public static final int joda_america_dominica = 2131689575; // 0x7f0f0067
    public static final int joda_america_edmonton = 2131689576; // 0x7f0f0068
    public static final int joda_america_eirunepe = 2131689577; // 0x7f0f0069
    public static final int joda_america_el_salvador = 2131689578; // 0x7f0f006a
    public static final int joda_america_ensenada = 2131689579; // 0x7f0f006b
    public static final int joda_america_fort_nelson = 2131689580; // 0x7f0f006c
    public static final int joda_america_fortaleza = 2131689581; // 0x7f0f006d
    public static final int joda_america_glace_bay = 2131689582; // 0x7f0f006e
    public static final int joda_america_goose_bay = 2131689583; // 0x7f0f006f
    public static final int joda_america_grand_turk = 2131689584; // 0x7f0f0070
    public static final int joda_america_grenada = 2131689585; // 0x7f0f0071
    public static final int joda_america_guadeloupe = 2131689586; // 0x7f0f0072
    public static final int joda_america_guatemala = 2131689587; // 0x7f0f0073
    public static final int joda_america_guayaquil = 2131689588; // 0x7f0f0074
    public static final int joda_america_guyana = 2131689589; // 0x7f0f0075
    public static final int joda_america_halifax = 2131689590; // 0x7f0f0076
    public static final int joda_america_havana = 2131689591; // 0x7f0f0077
    public static final int joda_america_hermosillo = 2131689592; // 0x7f0f0078
    /**
     * The eight joda_america_indiana_ entries span 0x7f0f0079 to 0x7f0f0080. The low hex digits
     * roll from 7f to 80 inside this run, at joda_america_indiana_vincennes to
     * joda_america_indiana_winamac, yet the decimal step is still a plain +1 (2131689599 to
     * 2131689600).
     */
    public static final int joda_america_indiana_indianapolis = 2131689593; // 0x7f0f0079
    public static final int joda_america_indiana_knox = 2131689594; // 0x7f0f007a
    public static final int joda_america_indiana_marengo = 2131689595; // 0x7f0f007b
    public static final int joda_america_indiana_petersburg = 2131689596; // 0x7f0f007c
    public static final int joda_america_indiana_tell_city = 2131689597; // 0x7f0f007d
    public static final int joda_america_indiana_vevay = 2131689598; // 0x7f0f007e
    public static final int joda_america_indiana_vincennes = 2131689599; // 0x7f0f007f
    public static final int joda_america_indiana_winamac = 2131689600; // 0x7f0f0080
    public static final int joda_america_inuvik = 2131689601; // 0x7f0f0081
    public static final int joda_america_iqaluit = 2131689602; // 0x7f0f0082
    public static final int joda_america_jamaica = 2131689603; // 0x7f0f0083
    public static final int joda_america_juneau = 2131689604; // 0x7f0f0084
    /**
     * The two joda_america_kentucky_ entries sit between joda_america_juneau and
     * joda_america_kralendijk purely by spelling, since 'j' < 'ke' < 'kr'. They get 0x7f0f0085 and
     * 0x7f0f0086.
     */
    public static final int joda_america_kentucky_louisville = 2131689605; // 0x7f0f0085
    public static final int joda_america_kentucky_monticello = 2131689606; // 0x7f0f0086
    public static final int joda_america_kralendijk = 2131689607; // 0x7f0f0087
    public static final int joda_america_la_paz = 2131689608; // 0x7f0f0088
    public static final int joda_america_lima = 2131689609; // 0x7f0f0089
    public static final int joda_america_los_angeles = 2131689610; // 0x7f0f008a
    public static final int joda_america_lower_princes = 2131689611; // 0x7f0f008b
    public static final int joda_america_maceio = 2131689612; // 0x7f0f008c
    public static final int joda_america_managua = 2131689613; // 0x7f0f008d
    public static final int joda_america_manaus = 2131689614; // 0x7f0f008e
    public static final int joda_america_marigot = 2131689615; // 0x7f0f008f
    public static final int joda_america_martinique = 2131689616; // 0x7f0f0090
    public static final int joda_america_matamoros = 2131689617; // 0x7f0f0091
    public static final int joda_america_mazatlan = 2131689618; // 0x7f0f0092
    public static final int joda_america_menominee = 2131689619; // 0x7f0f0093
    public static final int joda_america_merida = 2131689620; // 0x7f0f0094
    public static final int joda_america_metlakatla = 2131689621; // 0x7f0f0095
    public static final int joda_america_mexico_city = 2131689622; // 0x7f0f0096
    public static final int joda_america_miquelon = 2131689623; // 0x7f0f0097
    public static final int joda_america_moncton = 2131689624; // 0x7f0f0098
    public static final int joda_america_monterrey = 2131689625; // 0x7f0f0099
    public static final int joda_america_montevideo = 2131689626; // 0x7f0f009a
    public static final int joda_america_montreal = 2131689627; // 0x7f0f009b
    public static final int joda_america_montserrat = 2131689628; // 0x7f0f009c
    public static final int joda_america_nassau = 2131689629; // 0x7f0f009d
    public static final int joda_america_new_york = 2131689630; // 0x7f0f009e
    public static final int joda_america_nipigon = 2131689631; // 0x7f0f009f
    public static final int joda_america_nome = 2131689632; // 0x7f0f00a0
    public static final int joda_america_noronha = 2131689633; // 0x7f0f00a1
    /**
     * The three joda_america_north_dakota_ entries (0x7f0f00a2 to 0x7f0f00a4) come after
     * joda_america_noronha because 'nor' followed by 't' sorts after 'nor' followed by 'o'.
     */
    public static final int joda_america_north_dakota_beulah = 2131689634; // 0x7f0f00a2
    public static final int joda_america_north_dakota_center = 2131689635; // 0x7f0f00a3
    public static final int joda_america_north_dakota_new_salem = 2131689636; // 0x7f0f00a4
    public static final int joda_america_nuuk = 2131689637; // 0x7f0f00a5
    public static final int joda_america_ojinaga = 2131689638; // 0x7f0f00a6
    public static final int joda_america_panama = 2131689639; // 0x7f0f00a7
    public static final int joda_america_pangnirtung = 2131689640; // 0x7f0f00a8
    public static final int joda_america_paramaribo = 2131689641; // 0x7f0f00a9
    public static final int joda_america_phoenix = 2131689642; // 0x7f0f00aa
    public static final int joda_america_port_au_prince = 2131689643; // 0x7f0f00ab
    public static final int joda_america_port_of_spain = 2131689644; // 0x7f0f00ac
    public static final int joda_america_porto_velho = 2131689645; // 0x7f0f00ad
    public static final int joda_america_puerto_rico = 2131689646; // 0x7f0f00ae
    public static final int joda_america_punta_arenas = 2131689647; // 0x7f0f00af
    public static final int joda_america_rainy_river = 2131689648; // 0x7f0f00b0
    public static final int joda_america_rankin_inlet = 2131689649; // 0x7f0f00b1
    public static final int joda_america_recife = 2131689650; // 0x7f0f00b2
    public static final int joda_america_regina = 2131689651; // 0x7f0f00b3
    public static final int joda_america_resolute = 2131689652; // 0x7f0f00b4
    public static final int joda_america_rio_branco = 2131689653; // 0x7f0f00b5
    public static final int joda_america_rosario = 2131689654; // 0x7f0f00b6
    public static final int joda_america_santarem = 2131689655; // 0x7f0f00b7
    public static final int joda_america_santiago = 2131689656; // 0x7f0f00b8
    public static final int joda_america_santo_domingo = 2131689657; // 0x7f0f00b9
    public static final int joda_america_sao_paulo = 2131689658; // 0x7f0f00ba
    public static final int joda_america_scoresbysund = 2131689659; // 0x7f0f00bb
    public static final int joda_america_sitka = 2131689660; // 0x7f0f00bc
    public static final int joda_america_st_barthelemy = 2131689661; // 0x7f0f00bd
    public static final int joda_america_st_johns = 2131689662; // 0x7f0f00be
    public static final int joda_america_st_kitts = 2131689663; // 0x7f0f00bf
    public static final int joda_america_st_lucia = 2131689664; // 0x7f0f00c0
    public static final int joda_america_st_thomas = 2131689665; // 0x7f0f00c1
    public static final int joda_america_st_vincent = 2131689666; // 0x7f0f00c2
    public static final int joda_america_swift_current = 2131689667; // 0x7f0f00c3
    public static final int joda_america_tegucigalpa = 2131689668; // 0x7f0f00c4
    public static final int joda_america_thule = 2131689669; // 0x7f0f00c5
    public static final int joda_america_thunder_bay = 2131689670; // 0x7f0f00c6
    public static final int joda_america_tijuana = 2131689671; // 0x7f0f00c7
    public static final int joda_america_toronto = 2131689672; // 0x7f0f00c8
    public static final int joda_america_tortola = 2131689673; // 0x7f0f00c9
    public static final int joda_america_vancouver = 2131689674; // 0x7f0f00ca
    public static final int joda_america_whitehorse = 2131689675; // 0x7f0f00cb
    public static final int joda_america_winnipeg = 2131689676; // 0x7f0f00cc
    public static final int joda_america_yakutat = 2131689677; // 0x7f0f00cd
    public static final int joda_america_yellowknife = 2131689678; // 0x7f0f00ce
    /**
     * The joda_antarctica_ run has twelve entries, 0x7f0f00cf to 0x7f0f00da. It follows the last
     * america entry, joda_america_yellowknife, since 'ame' < 'ant'.
     */
    public static final int joda_antarctica_casey = 2131689679; // 0x7f0f00cf
    public static final int joda_antarctica_davis = 2131689680; // 0x7f0f00d0
    public static final int joda_antarctica_dumontdurville = 2131689681; // 0x7f0f00d1
    public static final int joda_antarctica_macquarie = 2131689682; // 0x7f0f00d2
    public static final int joda_antarctica_mawson = 2131689683; // 0x7f0f00d3
    public static final int joda_antarctica_mcmurdo = 2131689684; // 0x7f0f00d4
    public static final int joda_antarctica_palmer = 2131689685; // 0x7f0f00d5
    public static final int joda_antarctica_rothera = 2131689686; // 0x7f0f00d6
    public static final int joda_antarctica_south_pole = 2131689687; // 0x7f0f00d7
    public static final int joda_antarctica_syowa = 2131689688; // 0x7f0f00d8
    public static final int joda_antarctica_troll = 2131689689; // 0x7f0f00d9
    public static final int joda_antarctica_vostok = 2131689690; // 0x7f0f00da
    /**
     * joda_arctic_longyearbyen is the only arctic entry. It falls between the antarctica and asia
     * runs because 'arctic' sorts after 'antarctica' ('r' > 'n') and before 'asia' ('r' < 's').
     */
    public static final int joda_arctic_longyearbyen = 2131689691; // 0x7f0f00db
    /**
     * The joda_asia_ run holds 90 entries, from 0x7f0f00dc to 0x7f0f0135. That is 0x135 − 0xdc =
     * 89 steps, plus the first entry.
     */
    public static final int joda_asia_aden = 2131689692; // 0x7f0f00dc
    public static final int joda_asia_almaty = 2131689693; // 0x7f0f00dd
    public static final int joda_asia_amman = 2131689694; // 0x7f0f00de
    public static final int joda_asia_anadyr = 2131689695; // 0x7f0f00df
    public static final int joda_asia_aqtau = 2131689696; // 0x7f0f00e0
    public static final int joda_asia_aqtobe = 2131689697; // 0x7f0f00e1
    public static final int joda_asia_ashgabat = 2131689698; // 0x7f0f00e2
    public static final int joda_asia_atyrau = 2131689699; // 0x7f0f00e3
    public static final int joda_asia_baghdad = 2131689700; // 0x7f0f00e4
    public static final int joda_asia_bahrain = 2131689701; // 0x7f0f00e5
    public static final int joda_asia_baku = 2131689702; // 0x7f0f00e6
    public static final int joda_asia_bangkok = 2131689703; // 0x7f0f00e7
    public static final int joda_asia_barnaul = 2131689704; // 0x7f0f00e8
    public static final int joda_asia_beirut = 2131689705; // 0x7f0f00e9
    public static final int joda_asia_bishkek = 2131689706; // 0x7f0f00ea
    public static final int joda_asia_brunei = 2131689707; // 0x7f0f00eb
    public static final int joda_asia_chita = 2131689708; // 0x7f0f00ec
    public static final int joda_asia_choibalsan = 2131689709; // 0x7f0f00ed
    /**
     * joda_asia_chongqing and joda_asia_chungking are distinct fields with consecutive values
     * 0x7f0f00ee and 0x7f0f00ef, ordered by their third letter, 'o' < 'u'.
     */
    public static final int joda_asia_chongqing = 2131689710; // 0x7f0f00ee
    public static final int joda_asia_chungking = 2131689711; // 0x7f0f00ef
    public static final int joda_asia_colombo = 2131689712; // 0x7f0f00f0
    public static final int joda_asia_damascus = 2131689713; // 0x7f0f00f1
    public static final int joda_asia_dhaka = 2131689714; // 0x7f0f00f2
    public static final int joda_asia_dili = 2131689715; // 0x7f0f00f3
    public static final int joda_asia_dubai = 2131689716; // 0x7f0f00f4
    public static final int joda_asia_dushanbe = 2131689717; // 0x7f0f00f5
    public static final int joda_asia_famagusta = 2131689718; // 0x7f0f00f6
    public static final int joda_asia_gaza = 2131689719; // 0x7f0f00f7
    public static final int joda_asia_hanoi = 2131689720; // 0x7f0f00f8
    public static final int joda_asia_harbin = 2131689721; // 0x7f0f00f9
    public static final int joda_asia_hebron = 2131689722; // 0x7f0f00fa
    public static final int joda_asia_ho_chi_minh = 2131689723; // 0x7f0f00fb
    public static final int joda_asia_hong_kong = 2131689724; // 0x7f0f00fc
    public static final int joda_asia_hovd = 2131689725; // 0x7f0f00fd
    public static final int joda_asia_irkutsk = 2131689726; // 0x7f0f00fe
    /**
     * Between joda_asia_istanbul (0x7f0f00ff) and joda_asia_jakarta (0x7f0f0100), the hex form
     * gains a digit, but the decimal values 2131689727 and 2131689728 still differ by exactly one.
     * The +1 rule from the first entry holds across this boundary.
     */
    public static final int joda_asia_istanbul = 2131689727; // 0x7f0f00ff
    public static final int joda_asia_jakarta = 2131689728; // 0x7f0f0100
    public static final int joda_asia_jayapura = 2131689729; // 0x7f0f0101
    public static final int joda_asia_jerusalem = 2131689730; // 0x7f0f0102
    public static final int joda_asia_kabul = 2131689731; // 0x7f0f0103
    public static final int joda_asia_kamchatka = 2131689732; // 0x7f0f0104
    public static final int joda_asia_karachi = 2131689733; // 0x7f0f0105
    public static final int joda_asia_kashgar = 2131689734; // 0x7f0f0106
    public static final int joda_asia_kathmandu = 2131689735; // 0x7f0f0107
    public static final int joda_asia_khandyga = 2131689736; // 0x7f0f0108
    public static final int joda_asia_kolkata = 2131689737; // 0x7f0f0109
    public static final int joda_asia_krasnoyarsk = 2131689738; // 0x7f0f010a
    public static final int joda_asia_kuala_lumpur = 2131689739; // 0x7f0f010b
    public static final int joda_asia_kuching = 2131689740; // 0x7f0f010c
    public static final int joda_asia_kuwait = 2131689741; // 0x7f0f010d
    public static final int joda_asia_macau = 2131689742; // 0x7f0f010e
    public static final int joda_asia_magadan = 2131689743; // 0x7f0f010f
    public static final int joda_asia_makassar = 2131689744; // 0x7f0f0110
    public static final int joda_asia_manila = 2131689745; // 0x7f0f0111
    public static final int joda_asia_muscat = 2131689746; // 0x7f0f0112
    public static final int joda_asia_nicosia = 2131689747; // 0x7f0f0113
    public static final int joda_asia_novokuznetsk = 2131689748; // 0x7f0f0114
    public static final int joda_asia_novosibirsk = 2131689749; // 0x7f0f0115
    public static final int joda_asia_omsk = 2131689750; // 0x7f0f0116
    public static final int joda_asia_oral = 2131689751; // 0x7f0f0117
    public static final int joda_asia_phnom_penh = 2131689752; // 0x7f0f0118
    public static final int joda_asia_pontianak = 2131689753; // 0x7f0f0119
    public static final int joda_asia_pyongyang = 2131689754; // 0x7f0f011a
    public static final int joda_asia_qatar = 2131689755; // 0x7f0f011b
    public static final int joda_asia_qostanay = 2131689756; // 0x7f0f011c
    public static final int joda_asia_qyzylorda = 2131689757; // 0x7f0f011d
    public static final int joda_asia_riyadh = 2131689758; // 0x7f0f011e
    public static final int joda_asia_sakhalin = 2131689759; // 0x7f0f011f
    public static final int joda_asia_samarkand = 2131689760; // 0x7f0f0120
    public static final int joda_asia_seoul = 2131689761; // 0x7f0f0121
    public static final int joda_asia_shanghai = 2131689762; // 0x7f0f0122
    public static final int joda_asia_singapore = 2131689763; // 0x7f0f0123
    public static final int joda_asia_srednekolymsk = 2131689764; // 0x7f0f0124
    public static final int joda_asia_taipei = 2131689765; // 0x7f0f0125
    public static final int joda_asia_tashkent = 2131689766; // 0x7f0f0126
    public static final int joda_asia_tbilisi = 2131689767; // 0x7f0f0127
    public static final int joda_asia_tehran = 2131689768; // 0x7f0f0128
    public static final int joda_asia_tel_aviv = 2131689769; // 0x7f0f0129
    public static final int joda_asia_thimphu = 2131689770; // 0x7f0f012a
    public static final int joda_asia_tokyo = 2131689771; // 0x7f0f012b
    public static final int joda_asia_tomsk = 2131689772; // 0x7f0f012c
    public static final int joda_asia_ulaanbaatar = 2131689773; // 0x7f0f012d
    public static final int joda_asia_urumqi = 2131689774; // 0x7f0f012e
    public static final int joda_asia_ust_nera = 2131689775; // 0x7f0f012f
    public static final int joda_asia_vientiane = 2131689776; // 0x7f0f0130
    public static final int joda_asia_vladivostok = 2131689777; // 0x7f0f0131
    public static final int joda_asia_yakutsk = 2131689778; // 0x7f0f0132
    public static final int joda_asia_yangon = 2131689779; // 0x7f0f0133
    public static final int joda_asia_yekaterinburg = 2131689780; // 0x7f0f0134
    public static final int joda_asia_yerevan = 2131689781; // 0x7f0f0135
    /**
     * The joda_atlantic_ run has eleven entries, 0x7f0f0136 to 0x7f0f0140. It starts right after
     * joda_asia_yerevan because 'as' < 'at'.
     */
    public static final int joda_atlantic_azores = 2131689782; // 0x7f0f0136
    public static final int joda_atlantic_bermuda = 2131689783; // 0x7f0f0137
    public static final int joda_atlantic_canary = 2131689784; // 0x7f0f0138
    public static final int joda_atlantic_cape_verde = 2131689785; // 0x7f0f0139
    public static final int joda_atlantic_faroe = 2131689786; // 0x7f0f013a
    public static final int joda_atlantic_jan_mayen = 2131689787; // 0x7f0f013b
    public static final int joda_atlantic_madeira = 2131689788; // 0x7f0f013c
    public static final int joda_atlantic_reykjavik = 2131689789; // 0x7f0f013d
    public static final int joda_atlantic_south_georgia = 2131689790; // 0x7f0f013e
    public static final int joda_atlantic_st_helena = 2131689791; // 0x7f0f013f
    public static final int joda_atlantic_stanley = 2131689792; // 0x7f0f0140
    /**
     * The joda_australia_ run has twelve entries, 0x7f0f0141 to 0x7f0f014c. It ends just before
     * the first name that has no region part.
     */
    public static final int joda_australia_adelaide = 2131689793; // 0x7f0f0141
    public static final int joda_australia_brisbane = 2131689794; // 0x7f0f0142
    public static final int joda_australia_broken_hill = 2131689795; // 0x7f0f0143
    public static final int joda_australia_currie = 2131689796; // 0x7f0f0144
    public static final int joda_australia_darwin = 2131689797; // 0x7f0f0145
    public static final int joda_australia_eucla = 2131689798; // 0x7f0f0146
    public static final int joda_australia_hobart = 2131689799; // 0x7f0f0147
    public static final int joda_australia_lindeman = 2131689800; // 0x7f0f0148
    public static final int joda_australia_lord_howe = 2131689801; // 0x7f0f0149
    public static final int joda_australia_melbourne = 2131689802; // 0x7f0f014a
    public static final int joda_australia_perth = 2131689803; // 0x7f0f014b
    public static final int joda_australia_sydney = 2131689804; // 0x7f0f014c
    /**
     * From here, several names have no region word, like joda_cet and joda_cst6cdt. The same
     * whole-name sort places them: 'australia' < 'cet' < 'cst6cdt', because 'a' < 'c' and then 'e'
     * < 's'. Digits inside names, as in cst6cdt and est5edt, are just characters in that
     * comparison.
     */
    public static final int joda_cet = 2131689805; // 0x7f0f014d
    public static final int joda_cst6cdt = 2131689806; // 0x7f0f014e
    public static final int joda_eet = 2131689807; // 0x7f0f014f
    public static final int joda_est = 2131689808; // 0x7f0f0150
    public static final int joda_est5edt = 2131689809; // 0x7f0f0151
    /**
     * joda_etc_gmt precedes every joda_etc_gmt_N because it is a prefix of each of them. It takes
     * 0x7f0f0152.
     */
    public static final int joda_etc_gmt = 2131689810; // 0x7f0f0152
    /**
     * Numbered names sort as text, not by numeric value. joda_etc_gmt_1 (0x7f0f0153) is followed
     * by joda_etc_gmt_10 through joda_etc_gmt_14 (0x7f0f0154 to 0x7f0f0158), and only then by
     * joda_etc_gmt_2 (0x7f0f0159). So joda_etc_gmt_1 + 1 equals joda_etc_gmt_10, not
     * joda_etc_gmt_2, and no ID can be computed from the number in a name.
     */
    public static final int joda_etc_gmt_1 = 2131689811; // 0x7f0f0153
    public static final int joda_etc_gmt_10 = 2131689812; // 0x7f0f0154
    public static final int joda_etc_gmt_11 = 2131689813; // 0x7f0f0155
    public static final int joda_etc_gmt_12 = 2131689814; // 0x7f0f0156
    public static final int joda_etc_gmt_13 = 2131689815; // 0x7f0f0157
    public static final int joda_etc_gmt_14 = 2131689816; // 0x7f0f0158
    public static final int joda_etc_gmt_2 = 2131689817; // 0x7f0f0159
    public static final int joda_etc_gmt_3 = 2131689818; // 0x7f0f015a
    public static final int joda_etc_gmt_4 = 2131689819; // 0x7f0f015b
    public static final int joda_etc_gmt_5 = 2131689820; // 0x7f0f015c
    public static final int joda_etc_gmt_6 = 2131689821; // 0x7f0f015d
    public static final int joda_etc_gmt_7 = 2131689822; // 0x7f0f015e
    public static final int joda_etc_gmt_8 = 2131689823; // 0x7f0f015f
    public static final int joda_etc_gmt_9 = 2131689824; // 0x7f0f0160
    /**
     * The twelve gmtplus entries form a separate run after all fourteen gmt_ entries, because '_'
     * (0x5F) sorts before 'p' (0x70). Android resource names allow only lowercase letters, digits
     * and underscores, so a sign can only be spelled with letters, as 'plus' is here.
     */
    public static final int joda_etc_gmtplus1 = 2131689825; // 0x7f0f0161
    public static final int joda_etc_gmtplus10 = 2131689826; // 0x7f0f0162
    public static final int joda_etc_gmtplus11 = 2131689827; // 0x7f0f0163
    public static final int joda_etc_gmtplus12 = 2131689828; // 0x7f0f0164
    public static final int joda_etc_gmtplus2 = 2131689829; // 0x7f0f0165
    public static final int joda_etc_gmtplus3 = 2131689830; // 0x7f0f0166
    public static final int joda_etc_gmtplus4 = 2131689831; // 0x7f0f0167
    public static final int joda_etc_gmtplus5 = 2131689832; // 0x7f0f0168
    public static final int joda_etc_gmtplus6 = 2131689833; // 0x7f0f0169
    public static final int joda_etc_gmtplus7 = 2131689834; // 0x7f0f016a
    public static final int joda_etc_gmtplus8 = 2131689835; // 0x7f0f016b
    public static final int joda_etc_gmtplus9 = 2131689836; // 0x7f0f016c
    /**
     * joda_etc_utc comes after every gmt entry because 'u' sorts after 'g'. It takes 0x7f0f016d,
     * just before the europe run.
     */
    public static final int joda_etc_utc = 2131689837; // 0x7f0f016d
    /**
     * The joda_europe_ run is the largest block, 63 entries from 0x7f0f016e to 0x7f0f01ac. That is
     * 0x1ac − 0x16e = 62 steps, plus the first entry.
     */
    public static final int joda_europe_amsterdam = 2131689838; // 0x7f0f016e
    public static final int joda_europe_andorra = 2131689839; // 0x7f0f016f
    public static final int joda_europe_astrakhan = 2131689840; // 0x7f0f0170
    public static final int joda_europe_athens = 2131689841; // 0x7f0f0171
    public static final int joda_europe_belfast = 2131689842; // 0x7f0f0172
    public static final int joda_europe_belgrade = 2131689843; // 0x7f0f0173
    public static final int joda_europe_berlin = 2131689844; // 0x7f0f0174
    public static final int joda_europe_bratislava = 2131689845; // 0x7f0f0175
    public static final int joda_europe_brussels = 2131689846; // 0x7f0f0176
    public static final int joda_europe_bucharest = 2131689847; // 0x7f0f0177
    public static final int joda_europe_budapest = 2131689848; // 0x7f0f0178
    public static final int joda_europe_busingen = 2131689849; // 0x7f0f0179
    public static final int joda_europe_chisinau = 2131689850; // 0x7f0f017a
    public static final int joda_europe_copenhagen = 2131689851; // 0x7f0f017b
    public static final int joda_europe_dublin = 2131689852; // 0x7f0f017c
    public static final int joda_europe_gibraltar = 2131689853; // 0x7f0f017d
    public static final int joda_europe_guernsey = 2131689854; // 0x7f0f017e
    public static final int joda_europe_helsinki = 2131689855; // 0x7f0f017f
    public static final int joda_europe_isle_of_man = 2131689856; // 0x7f0f0180
    /**
     * joda_europe_istanbul (0x7f0f0181) and joda_asia_istanbul (0x7f0f00ff) share their last word
     * but are unrelated fields far apart in the table. The same holds for joda_europe_nicosia and
     * joda_asia_nicosia, since the region word, not the last word, decides position.
     */
    public static final int joda_europe_istanbul = 2131689857; // 0x7f0f0181
    public static final int joda_europe_jersey = 2131689858; // 0x7f0f0182
    public static final int joda_europe_kaliningrad = 2131689859; // 0x7f0f0183
    public static final int joda_europe_kiev = 2131689860; // 0x7f0f0184
    public static final int joda_europe_kirov = 2131689861; // 0x7f0f0185
    public static final int joda_europe_lisbon = 2131689862; // 0x7f0f0186
    public static final int joda_europe_ljubljana = 2131689863; // 0x7f0f0187
    public static final int joda_europe_london = 2131689864; // 0x7f0f0188
    public static final int joda_europe_luxembourg = 2131689865; // 0x7f0f0189
    public static final int joda_europe_madrid = 2131689866; // 0x7f0f018a
    public static final int joda_europe_malta = 2131689867; // 0x7f0f018b
    public static final int joda_europe_mariehamn = 2131689868; // 0x7f0f018c
    public static final int joda_europe_minsk = 2131689869; // 0x7f0f018d
    public static final int joda_europe_monaco = 2131689870; // 0x7f0f018e
    public static final int joda_europe_moscow = 2131689871; // 0x7f0f018f
    public static final int joda_europe_nicosia = 2131689872; // 0x7f0f0190
    public static final int joda_europe_oslo = 2131689873; // 0x7f0f0191
    public static final int joda_europe_paris = 2131689874; // 0x7f0f0192
    public static final int joda_europe_podgorica = 2131689875; // 0x7f0f0193
    public static final int joda_europe_prague = 2131689876; // 0x7f0f0194
    public static final int joda_europe_riga = 2131689877; // 0x7f0f0195
    public static final int joda_europe_rome = 2131689878; // 0x7f0f0196
    public static final int joda_europe_samara = 2131689879; // 0x7f0f0197
    public static final int joda_europe_san_marino = 2131689880; // 0x7f0f0198
    public static final int joda_europe_sarajevo = 2131689881; // 0x7f0f0199
    public static final int joda_europe_saratov = 2131689882; // 0x7f0f019a
    public static final int joda_europe_simferopol = 2131689883; // 0x7f0f019b
    public static final int joda_europe_skopje = 2131689884; // 0x7f0f019c
    public static final int joda_europe_sofia = 2131689885; // 0x7f0f019d
    public static final int joda_europe_stockholm = 2131689886; // 0x7f0f019e
    public static final int joda_europe_tallinn = 2131689887; // 0x7f0f019f
    public static final int joda_europe_tirane = 2131689888; // 0x7f0f01a0
    public static final int joda_europe_tiraspol = 2131689889; // 0x7f0f01a1
    public static final int joda_europe_ulyanovsk = 2131689890; // 0x7f0f01a2
    public static final int joda_europe_uzhgorod = 2131689891; // 0x7f0f01a3
    public static final int joda_europe_vaduz = 2131689892; // 0x7f0f01a4
    public static final int joda_europe_vatican = 2131689893; // 0x7f0f01a5
    public static final int joda_europe_vienna = 2131689894; // 0x7f0f01a6
    public static final int joda_europe_vilnius = 2131689895; // 0x7f0f01a7
    public static final int joda_europe_volgograd = 2131689896; // 0x7f0f01a8
    public static final int joda_europe_warsaw = 2131689897; // 0x7f0f01a9
    public static final int joda_europe_zagreb = 2131689898; // 0x7f0f01aa
    public static final int joda_europe_zaporozhye = 2131689899; // 0x7f0f01ab
    public static final int joda_europe_zurich = 2131689900; // 0x7f0f01ac
    /**
     * joda_hst sits between the europe and indian runs only because 'e' < 'h' < 'i'.
     */
    public static final int joda_hst = 2131689901; // 0x7f0f01ad
    /**
     * The joda_indian_ run has eleven entries, 0x7f0f01ae to 0x7f0f01b8.
     */
    public static final int joda_indian_antananarivo = 2131689902; // 0x7f0f01ae
    public static final int joda_indian_chagos = 2131689903; // 0x7f0f01af
    public static final int joda_indian_christmas = 2131689904; // 0x7f0f01b0
    public static final int joda_indian_cocos = 2131689905; // 0x7f0f01b1
    public static final int joda_indian_comoro = 2131689906; // 0x7f0f01b2
    public static final int joda_indian_kerguelen = 2131689907; // 0x7f0f01b3
    public static final int joda_indian_mahe = 2131689908; // 0x7f0f01b4
    public static final int joda_indian_maldives = 2131689909; // 0x7f0f01b5
    public static final int joda_indian_mauritius = 2131689910; // 0x7f0f01b6
    public static final int joda_indian_mayotte = 2131689911; // 0x7f0f01b7
    public static final int joda_indian_reunion = 2131689912; // 0x7f0f01b8
    /**
     * joda_keep appears among the other joda_ fields only by spelling, after 'indian' and before
     * 'met'. Nothing in this class treats it differently from its neighbours.
     */
    public static final int joda_keep = 2131689913; // 0x7f0f01b9
    /**
     * joda_met, joda_mst and joda_mst7mdt follow each other in that order because 'e' < 's', and
     * 'mst' is a prefix of 'mst7mdt'.
     */
    public static final int joda_met = 2131689914; // 0x7f0f01ba
    public static final int joda_mst = 2131689915; // 0x7f0f01bb
    public static final int joda_mst7mdt = 2131689916; // 0x7f0f01bc
    /**
     * The joda_pacific_ run has 39 entries, from 0x7f0f01bd to 0x7f0f01e3.
     */
    public static final int joda_pacific_apia = 2131689917; // 0x7f0f01bd
    public static final int joda_pacific_auckland = 2131689918; // 0x7f0f01be
    public static final int joda_pacific_bougainville = 2131689919; // 0x7f0f01bf
    public static final int joda_pacific_chatham = 2131689920; // 0x7f0f01c0
    public static final int joda_pacific_chuuk = 2131689921; // 0x7f0f01c1
    public static final int joda_pacific_easter = 2131689922; // 0x7f0f01c2
    public static final int joda_pacific_efate = 2131689923; // 0x7f0f01c3
    public static final int joda_pacific_enderbury = 2131689924; // 0x7f0f01c4
    public static final int joda_pacific_fakaofo = 2131689925; // 0x7f0f01c5
    public static final int joda_pacific_fiji = 2131689926; // 0x7f0f01c6
    public static final int joda_pacific_funafuti = 2131689927; // 0x7f0f01c7
    public static final int joda_pacific_galapagos = 2131689928; // 0x7f0f01c8
    public static final int joda_pacific_gambier = 2131689929; // 0x7f0f01c9
    public static final int joda_pacific_guadalcanal = 2131689930; // 0x7f0f01ca
    public static final int joda_pacific_guam = 2131689931; // 0x7f0f01cb
    public static final int joda_pacific_honolulu = 2131689932; // 0x7f0f01cc
    public static final int joda_pacific_johnston = 2131689933; // 0x7f0f01cd
    public static final int joda_pacific_kiritimati = 2131689934; // 0x7f0f01ce
    public static final int joda_pacific_kosrae = 2131689935; // 0x7f0f01cf
    public static final int joda_pacific_kwajalein = 2131689936; // 0x7f0f01d0
    public static final int joda_pacific_majuro = 2131689937; // 0x7f0f01d1
    public static final int joda_pacific_marquesas = 2131689938; // 0x7f0f01d2
    public static final int joda_pacific_midway = 2131689939; // 0x7f0f01d3
    public static final int joda_pacific_nauru = 2131689940; // 0x7f0f01d4
    public static final int joda_pacific_niue = 2131689941; // 0x7f0f01d5
    public static final int joda_pacific_norfolk = 2131689942; // 0x7f0f01d6
    public static final int joda_pacific_noumea = 2131689943; // 0x7f0f01d7
    public static final int joda_pacific_pago_pago = 2131689944; // 0x7f0f01d8
    public static final int joda_pacific_palau = 2131689945; // 0x7f0f01d9
    public static final int joda_pacific_pitcairn = 2131689946; // 0x7f0f01da
    public static final int joda_pacific_pohnpei = 2131689947; // 0x7f0f01db
    public static final int joda_pacific_port_moresby = 2131689948; // 0x7f0f01dc
    public static final int joda_pacific_rarotonga = 2131689949; // 0x7f0f01dd
    public static final int joda_pacific_saipan = 2131689950; // 0x7f0f01de
    public static final int joda_pacific_tahiti = 2131689951; // 0x7f0f01df
    public static final int joda_pacific_tarawa = 2131689952; // 0x7f0f01e0
    public static final int joda_pacific_tongatapu = 2131689953; // 0x7f0f01e1
    public static final int joda_pacific_wake = 2131689954; // 0x7f0f01e2
    public static final int joda_pacific_wallis = 2131689955; // 0x7f0f01e3
    /**
     * joda_pst8pdt and joda_wet are names without a region word. They land after the pacific run
     * by spelling, since 'pac' < 'pst' and 'p' < 'w'.
     */
    public static final int joda_pst8pdt = 2131689956; // 0x7f0f01e4
    public static final int joda_wet = 2131689957; // 0x7f0f01e5
    /**
     * joda_zoneinfomap is the last joda_ entry, at 0x7f0f01e6 (2131689958 = 2131689472 + 486),
     * because 'z' sorts after every other word that follows joda_.
     */
    public static final int joda_zoneinfomap = 2131689958; // 0x7f0f01e6
    /**
     * The ksad_ entries sort after all joda_ ones ('k' > 'j'), so they take the next two values,
     * 0x7f0f01e7 and 0x7f0f01e8.
     */
    public static final int ksad_live_author_icon = 2131689959; // 0x7f0f01e7
    public static final int ksad_live_home_entry_icon = 2131689960; // 0x7f0f01e8
    /**
     * novioce is the last field and holds the highest value, 0x7f0f01e9 (2131689961 = 2131689472 +
     * 489). Counting coin_ad at 0, that makes 490 fields in all.
     */
    public static final int novioce = 2131689961; // 0x7f0f01e9

    static {
        // This is the only assignment in the static initializer, and it runs once, when R$raw is
        // initialized. The value 0x7f0f0000 sits one below joda_africa_abidjan's 0x7f0f0001, so
        // the run stays gapless even though coin_ad has no initializer on its declaration. Reading
        // any other field does not trigger this block, because constant variables are not a cause
        // of class initialization in Java.
        coin_ad = 0x7f0f0000;
    }

    /**
     * The private constructor has no body and is never called within this class. Together with the
     * final modifier, this means no instance or subclass of R$raw can be created elsewhere, so all
     * use goes through the static fields.
     */
    private R$raw() {
    }
}
